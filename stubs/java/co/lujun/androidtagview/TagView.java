/*
 * Stand-in for AndroidTagView (co.lujun.androidtagview): a small working replacement written
 * from this app's calls; not the library's code.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout: its text in a rounded outline.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    /**
     * Colours, corner radius, padding and the 13sp text size are fixed here; in the library, the
     * container's attributes and setters decide them.
     */
    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15 * density);
        background.setColor(Color.parseColor("#F5F5F5"));
        background.setStroke(Math.max(1, Math.round(density / 2)), Color.parseColor("#E0E0E0"));
        setBackground(background);
        int horizontal = Math.round(10 * density);
        int vertical = Math.round(5 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#333333"));
        setText(text);
    }
}
