/*
 * Exposes the inner ChildRecyclerView that an adapter currently shows.
 */
package cn.ixvoro.ixvaren.ui.runGroup.view;

public interface INestedParentAdapter {
    ChildRecyclerView getCurrentChildRecyclerView();
}
