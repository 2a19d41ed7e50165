package ui.listener;

/** Told which item of a list the user chose. */
public interface OnItemSelectedListener<T> {
    void onItemSelected(T item);
}
