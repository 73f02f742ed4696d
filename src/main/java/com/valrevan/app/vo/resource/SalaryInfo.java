/*
 * Holds one salary option as a code and two name strings. Each is set raw and read back through
 * StringUtils.formatString.
 */
package com.valrevan.app.vo.resource;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class SalaryInfo extends BaseEntity {
   
    private String salary_code;//    薪资id
    private String salary_name;//    薪资期望
    /**
     * Independent of salary_name, and neither getter falls back to the other when one is empty.
     */
    private String salary_name2;//    薪资期望

	public String getSalary_code() {
		return StringUtils.formatString(salary_code);
	}

	public void setSalary_code(String salary_code) {
		this.salary_code = salary_code;
	}

	public String getSalary_name() {
		return StringUtils.formatString(salary_name);
	}

	public void setSalary_name(String salary_name) {
		this.salary_name = salary_name;
	}

	public String getSalary_name2() {
		return StringUtils.formatString(salary_name2);
	}

	public void setSalary_name2(String salary_name2) {
		this.salary_name2 = salary_name2;
	}

	
    
}
