// Stand-in for recyclerview-animators' SlideInUpAnimator: only the members this app calls; added items slide up into place, removed ones slide down and fade, moved ones glide to their new place.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class SlideInUpAnimator extends SimpleItemAnimator {

    private static final int ADD = 0, REMOVE = 1, MOVE = 2;

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        View v = holder.itemView;
        v.setTranslationY(v.getHeight());
        v.setAlpha(0f);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View v = holder.itemView;
        fromX += (int) v.getTranslationX();
        fromY += (int) v.getTranslationY();
        endAnimation(holder);
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        v.setTranslationX(fromX - toX);
        v.setTranslationY(fromY - toY);
        pendingMoves.add(holder);
        return true;
    }

    /** A change in place is a move; a change to another holder needs no animation here. */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) return animateMove(oldHolder, fromX, fromY, toX, toY);
        // A change between two holders ends at once with no animation in this stub, where the
        // library cross-fades the old holder out and the new one in.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) dispatchChangeFinished(newHolder, false);
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Removals, moves and additions all start together here; the library, like
        // DefaultItemAnimator, runs removals first, delays moves until they end, and delays
        // additions until both have ended.
        for (RecyclerView.ViewHolder h : pendingRemoves) {
            View v = h.itemView;
            start(h, REMOVE, v.animate().translationY(v.getHeight()).alpha(0f).setDuration(getRemoveDuration()));
        }
        for (RecyclerView.ViewHolder h : pendingMoves) {
            start(h, MOVE, h.itemView.animate().translationX(0f).translationY(0f).setDuration(getMoveDuration()));
        }
        for (RecyclerView.ViewHolder h : pendingAdds) {
            start(h, ADD, h.itemView.animate().translationY(0f).alpha(1f).setDuration(getAddDuration()));
        }
        pendingRemoves.clear();
        pendingMoves.clear();
        pendingAdds.clear();
    }

    private void start(final RecyclerView.ViewHolder holder, final int kind, final ViewPropertyAnimator animator) {
        running.add(holder);
        if (kind == ADD) dispatchAddStarting(holder);
        else if (kind == REMOVE) dispatchRemoveStarting(holder);
        else dispatchMoveStarting(holder);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator.setListener(null);
                reset(holder.itemView);
                running.remove(holder);
                if (kind == ADD) dispatchAddFinished(holder);
                else if (kind == REMOVE) dispatchRemoveFinished(holder);
                else dispatchMoveFinished(holder);
                if (!isRunning()) dispatchAnimationsFinished();
            }
        }).start();
    }

    private static void reset(View v) {
        v.setTranslationX(0f);
        v.setTranslationY(0f);
        v.setAlpha(1f);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        if (pendingAdds.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        if (pendingRemoves.remove(holder)) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (pendingMoves.remove(holder)) {
            reset(holder.itemView);
            dispatchMoveFinished(holder);
        }
        if (!isRunning()) dispatchAnimationsFinished();
    }

    @Override
    public void endAnimations() {
        List<RecyclerView.ViewHolder> all = new ArrayList<>(running);
        all.addAll(pendingAdds);
        all.addAll(pendingRemoves);
        all.addAll(pendingMoves);
        for (RecyclerView.ViewHolder h : all) endAnimation(h);
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !pendingMoves.isEmpty() || !running.isEmpty();
    }
}
