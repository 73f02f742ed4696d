/*
 * A plain ItemTouchHelper subclass that hands the given callback straight to the superclass.
 */
package com.valrevan.ebao.ui.other;

import android.support.v7.widget.helper.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper {


    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }

}
