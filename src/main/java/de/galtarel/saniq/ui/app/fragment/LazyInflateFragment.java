package de.galtarel.saniq.ui.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A drawer screen whose layout is inflated lazily: onCreateView returns an empty frame at once and
 * the layout is inflated into it on the next main-loop turn, so the drawer closes without waiting
 * for a heavy screen. The bound views are therefore still null in the first onResume.
 * <p>
 * Subclasses name their layout with one of getLayoutResId, getLayoutResource or getLayoutId, and
 * set up the inflated view in one of onViewInflated, initViews or initView; each hook is called
 * with the inflated view, the layout resource id and the container.
 */
public abstract class LazyInflateFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout frame;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frame = new FrameLayout(inflater.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final FrameLayout target = frame;
        handler.post(() -> inflateInto(inflater, target, container));
        return frame;
    }

    private void inflateInto(LayoutInflater inflater, FrameLayout target, ViewGroup container) {
        // The screen may have been left before this turn came.
        if (!isAdded() || getView() != target) {
            return;
        }
        int layoutResId = getLayoutResId();
        if (layoutResId == 0) {
            layoutResId = getLayoutResource();
        }
        if (layoutResId == 0) {
            layoutResId = getLayoutId();
        }
        View view = inflater.inflate(layoutResId, target, false);
        target.addView(view);
        onViewInflated(view, layoutResId, container);
        initViews(view, layoutResId, container);
        initView(view, layoutResId, container);
    }

    @Override
    public void onDestroyView() {
        frame = null;
        super.onDestroyView();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getLayoutResource() {
        return 0;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void onViewInflated(View view, int layoutResId, ViewGroup container) {
    }

    protected void initViews(View view, int layoutResId, ViewGroup container) {
    }

    protected void initView(View view, int layoutResId, ViewGroup container) {
    }
}
