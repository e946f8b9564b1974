/*
 * Turns a list of menu entries into rows that show an icon and a label, and reports the tapped
 * row's position to the registered OnItemClickListener. The icon is looked up by name at bind
 * time, using the context stored when holders are created.
 */
package com.ralraro.learnjapanese.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralraro.learnjapanese.R;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    ArrayList<MenuEntry> items = new ArrayList<MenuEntry>();
    Context context;
    OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_layout,null);

        MenuViewHolder vh = new MenuViewHolder(view);
        // Stored for onBindViewHolder, which needs resources to turn icon names into drawable ids;
        // RecyclerView always creates a holder before binding it.
        context = parent.getContext();
        return vh;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {

        // The resource type sits inside the name, so iconName food becomes drawable/food and
        // getIdentifier is given no separate type.
        String drawableName = "drawable/" + items.get(position).getIconName();
        holder.icon.setImageResource(context.getResources().getIdentifier(drawableName,null,context.getPackageName()));
        holder.label.setText(items.get(position).getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Copies the given entries into the adapter's own list and redraws every row.
     */
    public void setItems(ArrayList<MenuEntry> cates) {
        items.clear();
        items.addAll(cates);
        notifyDataSetChanged();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView label;

        public MenuViewHolder(View view) {
            super(view);
            icon = (ImageView)view.findViewById(R.id.imageIconMenuItem);
            label = (TextView)view.findViewById(R.id.txtMenuItem);
        }
    }
}
