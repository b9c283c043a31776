package smart.resortuno.elment_interface;

/** Told when a page of a tabbed pager becomes the shown one. */
public interface PageListenerChange {
    void onSelectedPage(int position);
}
