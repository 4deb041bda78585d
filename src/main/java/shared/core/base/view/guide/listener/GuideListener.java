package shared.core.base.view.guide.listener;

/**
 * A guide screen: it shows the user guide over the screen beneath it.
 */
public interface GuideListener {
}
