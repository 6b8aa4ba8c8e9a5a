package cn.ixvoro.ixvaren.ui.runGroup.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The inner list of a page inside {@link ParentRecyclerView}. It scrolls on its own once the parent
 * has scrolled to its end; while it is at its top, a downward drag goes back to the parent.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True when the list shows its first row at the top, so it cannot scroll further up.
     */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }
}
