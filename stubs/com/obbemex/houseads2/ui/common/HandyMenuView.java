// Stand-in for the maker's UI library (houseads2 HandyMenuView), which is not served: a vertical
// list of menu items declared as its children in XML; a click on an item is passed to the
// callbacks with the item's id.
package com.obbemex.houseads2.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HandyMenuView extends LinearLayout {

    public interface Callbacks {
        void OnClick(View v, int id);
    }

    private Callbacks mCallbacks;

    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCallbacks != null) {
                mCallbacks.OnClick(v, v.getId());
            }
        }
    };

    public HandyMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public HandyMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    /** Every addView variant (and XML inflation) ends here, so each item becomes clickable. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(mItemClickListener);
    }
}
