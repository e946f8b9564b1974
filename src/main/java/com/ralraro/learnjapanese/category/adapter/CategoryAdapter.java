/*
 * Shows categories in a RecyclerView grid. setCategories fills a private list, onCreateViewHolder
 * inflates one item layout per holder, and onBindViewHolder fills each item's image and title for
 * its position. Each bound item gets a scale-in animation the first time its position appears. It
 * also gets a click handler that reports the position to the CategoryClickListener given at
 * construction. The context field is replaced by the parent's context when holders are created,
 * and bindCategory uses it to look up thumbnail drawables by name.
 */
package com.ralraro.learnjapanese.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralraro.learnjapanese.R;
import com.ralraro.learnjapanese.category.presenter.CategoryClickListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Category> categories;
    private CategoryClickListener clickListener;
    /**
     * Highest position animated so far; -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    /**
     * One animation object shared by all items, growing each from zero to full size about its own
     * centre.
     */
    ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
    public CategoryAdapter(Context context, CategoryClickListener listener) {
        this.clickListener = listener;
        this.context = context;
        categories = new ArrayList<Category>();
    }

    // Each position is animated only the first time it is shown.
    private void animateItem(View v, int position) {
        if (position > lastPosition) {
            animation.setDuration(1000);
            v.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_layout, null);
        // Kept because bindCategory resolves drawables against this context's resources and
        // package name.
        context = parent.getContext();
        return new CategoryViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder)holder, position);
    }

    public void bindCategory(CategoryViewHolder holder, final int position) {
        // A thumbnail value t is looked up as the drawable named t in the app's package;
        // getIdentifier returns 0 when no such drawable exists.
        String uri = "drawable/" + categories.get(position).getThumbnail();
        int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
        holder.image.setImageResource(imageResource);
        holder.title.setText(categories.get(position).name);
        AnimationUtils.loadAnimation(context, R.anim.grid_item_animation);
        animateItem(holder.itemView, position);
        // The listener captures the position at bind time, and each rebind of a recycled holder
        // replaces it with one for the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCategoryClick(position);
            }
        });
    }


    public void setCategories(List<Category> list) {
        // Clearing first makes this a replacement rather than an append; the adapter keeps its own
        // list, so later changes to the caller's list do not show until this is called again.
        categories.clear();
        categories.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the image and title views found once per inflated item, so binding does not search the
     * layout again.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public CategoryViewHolder(View v) {
            super(v);
            image = (ImageView)v.findViewById(R.id.imgCategory);
            title = (TextView)v.findViewById(R.id.txtCategory);
        }
    }
}
