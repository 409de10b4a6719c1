/*
 * Builds the Android Path for one animated shape and caches it until something marks it stale. The
 * constructor registers the shape animation with the layer and listens to it. setContents gathers
 * simultaneous trim paths into the trimmer, listening to them as well, and hands any shape
 * modifiers to the shape animation. A change from either source calls onValueChanged, which clears
 * the cache and asks the drawable to redraw. getPath then rebuilds the path from the animation's
 * current value and trims it.
 */
package shapes;

import android.graphics.Path;

import animation.KeyframeAnimation;
import animation.ShapeKeyframeAnimation;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

import keypath.KeyPath;
import model.ShapePathData;
import utils.KeyPathUtils;
import value.ValueCallback;

/**
 * Esta classe representa uma animação vinculada a um caminho de conteúdo formado por um {@link ShapeKeyframeAnimation}.
 * O fator de forma conduzirá o caminho mudando sua forma ao longo do tempo.
 */
public class PathContent implements PathSource, KeyframeAnimation.AnimationListener, KeyPathElement {
    /**
     * The same Path instance is returned by every getPath call and is rewritten in place on each
     * rebuild, so callers must not keep it expecting it to stay unchanged.
     */
    private final Path path = new Path();
    private final PathTrimmer trimmer = new PathTrimmer();

    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final ShapeKeyframeAnimation shapeAnimation;

    /**
     * True while the cached path matches the current animation state; it starts false, so the
     * first getPath call builds the path.
     */
    private boolean valid;

    public PathContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, ShapePathData shapePath) {
        this.name = shapePath.getName();
        this.hidden = shapePath.isHidden();
        this.drawable = drawable;
        this.shapeAnimation = shapePath.getShape().createAnimation();
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addUpdateListener(this);
    }

    /**
     * Only marks the cache stale; the rebuild waits until the next getPath call.
     */
    private void invalidatePath() {
        valid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override public void setContents(List contentsBefore, List contentsAfter) {
        // Stays null when no shape modifier is found, and null is what goes to setShapeModifiers
        // in that case.
        List shapeModifiers = null;
        // Itera para ver si tiene algo que sea un Simultaneous TrimPathContent
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = (Content)contentsBefore.get(i);
            if (content instanceof TrimPathContent &&
                        ((TrimPathContent)content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent)content;
                trimmer.addTrimPath(trimPath);
                // Listening to the trim path means a change in its start, end or offset also
                // invalidates this path.
                trimPath.addListener(this);
            } else if (content instanceof ShapeModifierContent) {
                if (shapeModifiers == null) {
                    shapeModifiers = new ArrayList<>();
                }
                shapeModifiers.add((ShapeModifierContent)content);
            }
        }
        shapeAnimation.setShapeModifiers(shapeModifiers);
    }
    @Override public void addValueCallback(Object property, ValueCallback callback) {
        // PATH is the only property handled here; callbacks for any other property are ignored.
        if (property == LottieProperty.PATH) {
            shapeAnimation.setValueCallback(callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List accumulator,
                               KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override public String getName() {
        return name;
    }

    @Override public Path getPath() {
        // With a value callback set, the cache is bypassed and the path is rebuilt on every call.
        if (valid && !shapeAnimation.hasValueCallback()) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path that is still marked valid, so later calls return it
        // without rebuilding.
        if (hidden) {
            valid = true;
            return path;
        }

        Path shapePath = (Path) shapeAnimation.getValue();
        // A null shape value returns the empty path without setting valid, so the next call tries
        // to build it again.
        if (shapePath == null) {
            return path;
        }
        path.set(shapePath);
        // Even-odd filling is forced whatever fill type the animated shape carried.
        path.setFillType(Path.FillType.EVEN_ODD);
        // Trimming runs on the finished copy, so the trim paths collected in setContents cut this
        // path.
        trimmer.apply(path);
        valid = true;
        return path;
    }
}
