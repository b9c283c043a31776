package smart.resortuno.tag;

/** Told which tag of a TagView was tapped (its index in the view's tags). */
public interface OnTagClickListener {
    void onTagClick(int position, Tag tag);
}
