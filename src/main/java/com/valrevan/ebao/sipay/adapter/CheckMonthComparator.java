/*
 * Orders CheckMonthObj values by ascending index; as a raw Comparator it casts both arguments, so
 * any other type throws ClassCastException.
 */
package com.valrevan.ebao.sipay.adapter;

import java.util.Comparator;

public class CheckMonthComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareIndex((CheckMonthObj) lhs, (CheckMonthObj) rhs);
	}

	public int compareIndex(CheckMonthObj c1, CheckMonthObj c2) {
		if (c1.index > c2.index) {
			return 1;
		} else if (c1.index == c2.index) {
			return 0;
		} else {
			return -1;
		}
	}

}
