/*
 * Attaches a TextWatcher to an EditText that splits its content into blocks separated by single
 * spaces and keeps the cursor near the character just typed. beforeTextChanged counts the old
 * spaces. onTextChanged copies the new text into a shared buffer and decides whether to reformat.
 * afterTextChanged strips and reinserts spaces in that buffer, writes it back with setText and
 * restores the selection.
 */
package com.ralvafen.paysdk.support;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡格式化
 */
public class CardUtils {

	/**
	 * Uses groups of four, so "12345678" shows as "1234 5678".
	 */
	public static void formatCard(EditText edittext) {
		formatCard(edittext, 4);
    }
	
	/**
	 * 给输入框加上卡号的风格,比如
	 * 1234 5678 9444 4444
	 * @param edittext
	 */
	public static void formatCard(final EditText edittext, final int blank) {
		// A blank below 1 attaches no watcher, so the field is left unformatted.
		if (blank >= 1) {
			edittext.addTextChangedListener(new TextWatcher() {
	            private char[] tempChar;  
	            int beforeTextLength = 0;
	            int onTextLength = 0;
	            boolean isChanged = false;
	            
	            int location = 0;//记录光标的位置 
	            private StringBuffer buffer = new StringBuffer();
	            // Number of spaces in the text before the edit, compared later with the new count
	            // to shift the cursor.
	            int konggeNumberB = 0;
	
	            @Override
	            public void beforeTextChanged(CharSequence s, int start,
	                    int count, int after) {
	                beforeTextLength = s.length();
	                if (buffer.length() > 0) {
	                	buffer.delete(0, buffer.length());
	                }
	                konggeNumberB = 0;
	                for (int i = 0; i < s.length(); i++) {
	                    if (s.charAt(i) == ' ')
	                       konggeNumberB++;
	                }
	            }
	
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before,
	                    int count) {
	            	onTextLength = s.length();
	            	buffer.append(s.toString());
	                // The !isChanged test guards against re-entry. setText in afterTextChanged
	                // fires this watcher again while isChanged is still true, so the nested call
	                // sets it to false and the nested afterTextChanged does nothing. Text of three
	                // characters or fewer is never reformatted.
	                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged){//如果文本长度有变化并且总文本长度大于3
	                	isChanged = true;
	                } else {
	                	isChanged = false;
	                }
	            }
	
	            @Override
	            public void afterTextChanged(Editable s) {
	            	 if (isChanged) {
	            		 location = edittext.getSelectionEnd();
	                     int index = 0;
	                     while (index < buffer.length()) {
	                        if (buffer.charAt(index) == ' ')
	                        	buffer.deleteCharAt(index);
	                        else
	                           index++;
	                     }
	                     
	                     int konggeNumberC = 0;
	                     for (int i = 0; i < buffer.length(); i++) {
	                        // The test counts over the buffer as it grows, so a space lands at
	                        // every (blank+1)th position. For blank 4, "123456789" gets spaces at
	                        // index 4 and then 9, giving "1234 5678 9".
	                        if ((i+1) % (blank + 1) == 0) {
	                           konggeNumberC++;
	                           buffer.insert(i, ' ');
	                        }
	                     }
	                     // The cursor moves right only by the number of spaces gained. Typing "5"
	                     // after "1234" leaves the cursor at 5; one space is added, so it ends at
	                     // 6, after "1234 5". When spaces are lost, the cursor stays where it was.
	                     if (konggeNumberC > konggeNumberB) {  
	                    	 location += (konggeNumberC - konggeNumberB);
	                     }
	                     
	                     tempChar = new char[buffer.length()];
	                     buffer.getChars(0, buffer.length(), tempChar, 0);
	                     String str = buffer.toString();
	                     if (location > str.length()) {
	                    	 location = str.length();
	                     } else if (location < 0) {
	                    	 location = 0;
	                     }
	                     
	                     edittext.setText(str);
	                     Editable etable = edittext.getText();
	                     if (location > etable.length()) {
	                    	 location = etable.length();
	                     }
	                     Selection.setSelection(etable, location);
	                     // Reset here too, so the next user edit starts from a clear state.
	                     isChanged = false;
	                 }
	            }
	        });
		}
    }

}
