/*
 * Binds a list of Template objects to RecyclerView rows. Each row is inflated from item_template
 * and shows the template's title. The list is held by reference and read on every bind and count.
 * A tap goes to the ItemClickListener given at construction, with the row's current adapter
 * position and the template that row was bound to.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Template;

import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import java.util.ArrayList;

/**
 * One cell per template, showing its title.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position, Template template);
    }

    private final ArrayList<Template> templates;
    private final Context context;
    private final ItemClickListener listener;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up only once the
     * caller notifies the adapter.
     */
    public TemplateAdapter(ArrayList<Template> templates, Context context, ItemClickListener listener) {
        this.templates = templates;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Template template = templates.get(position);
        holder.title.setText(template.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // follows moves made since. It is RecyclerView.NO_POSITION (-1) while the row is
                // being removed. The template is always the one captured at bind time.
                listener.onItemClick(holder.getAdapterPosition(), template);
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_template_title);
        }
    }
}
