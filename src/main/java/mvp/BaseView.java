package mvp;

/**
 * A screen that a presenter drives: the activity or fragment implements its view interface,
 * which extends this one.
 */
public interface BaseView {
}
