package recycler;

/** Clicks on a list's rows and on its footer. */
public interface ClickListener<T> {

    void onItemClick(T item);

    void onFooterClick();
}
