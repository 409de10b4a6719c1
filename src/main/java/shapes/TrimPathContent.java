/*
 * Holds the start, end and offset animations of one trim path and forwards any change in them to
 * the listeners registered through addListener. PathContent registers itself here when the type is
 * SIMULTANEOUSLY, so that trim changes invalidate its cached path.
 */
package shapes;

import animation.KeyframeAnimation;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the start, end and offset animations of a trim path and notifies its
 * listeners whenever any of them changes.
 */
public class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {
    private final String name;
    private final boolean hidden;
    /**
     * Entries are notified in the order they were added, and a listener added twice is notified
     * twice.
     */
    private final List listeners = new ArrayList<>();
    private final ShapeTrimPath.Type type;
    private final KeyframeAnimation start;
    private final KeyframeAnimation end;
    private final KeyframeAnimation offset;

    public TrimPathContent(com.airbnb.lottie.model.layer.BaseLayer layer, ShapeTrimPath trimPath) {
        this.name = trimPath.getName();
        this.hidden = trimPath.isHidden();
        this.type = trimPath.getType();
        this.start = trimPath.getStart().createAnimation();
        this.end = trimPath.getEnd().createAnimation();
        this.offset = trimPath.getOffset().createAnimation();

        // Registering the three animations with the layer lets them advance with it, and listening
        // to each one lets a change in any of them reach onValueChanged.
        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }



    @Override public void onValueChanged() {
        // Every entry must implement AnimationListener, which holds because addListener accepts
        // only that type.
        for (int i = 0; i < listeners.size(); i++) {
            ((KeyframeAnimation.AnimationListener)listeners.get(i)).onValueChanged();
        }
    }

    @Override public void setContents(List contentsBefore, List contentsAfter) {
        // Do nothing.
    }


    void addListener(KeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    public KeyframeAnimation getEnd() {
        return end;
    }

    public KeyframeAnimation getOffset() {
        return offset;
    }

    public KeyframeAnimation getStart() {
        return start;
    }

    /**
     * PathContent reads this to decide whether to add the trim to its trimmer.
     */
    ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }


}
