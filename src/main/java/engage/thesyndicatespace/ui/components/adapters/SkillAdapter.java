/*
 * Shows a list of Skill items in a RecyclerView, inflating each row from item_skill and filling it
 * by data binding alone. RecyclerView's untyped callbacks cast and forward to inflateViewHolder
 * and bindViewHolder, and the holder passes the skill to its binding. setSkills replaces the whole
 * list and redraws every row. getItemCount reads the list's size, so the list must not be null.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.AbstractSkillNameBinding;
import engage.thesyndicatespace.api.user.Skill;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter
                                            implements PhotoPickerOptions {

    /**
     * Kept by reference, not copied. An edit made to it from outside shows only after a notify
     * call such as the one in setSkills.
     */
    private List<Skill> skills;

    public class SkillViewHolder extends RecyclerView.ViewHolder {

        private final AbstractSkillNameBinding binding;


        public SkillViewHolder(AbstractSkillNameBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(Skill skill) {

            // 16 is the data binding variable id of the skill item
            binding.setVariable(16, skill);

            // Binds at once, so a recycled holder never shows the previous skill for a frame
            // before being measured.
            binding.executePendingBindings();
        }
    }

    public SkillAdapter(List<Skill> skills) {

        this.skills = skills;
    }

    public void bindViewHolder(SkillViewHolder holder, int position) {

        holder.bind(skills.get(position));
    }

    public SkillViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false: RecyclerView attaches the row itself. The parent only supplies
        // layout params.
        AbstractSkillNameBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),R.layout.item_skill,parent,false);

        return new SkillViewHolder(binding);
    }

    public void setSkills(List<Skill> skills) {

        this.skills = skills;

        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {

        return skills.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Safe cast in practice: every holder comes from inflateViewHolder.
        bindViewHolder((SkillViewHolder)holder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent,viewType);
    }
}
