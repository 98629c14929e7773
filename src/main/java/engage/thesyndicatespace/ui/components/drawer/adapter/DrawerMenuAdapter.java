/*
 * Shows drawer menu rows in a RecyclerView, binding each MenuItem's data and icon into an inflated
 * row layout and reporting row taps to a single ItemClickListener. The list is kept by reference
 * and must be set through setItems before the RecyclerView asks for the count; DrawerActivity does
 * this before calling setAdapter.
 */
package engage.thesyndicatespace.ui.components.drawer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.databinding.NavigationMenuLeftItemBinding;
import engage.thesyndicatespace.dto.observable.MenuItem;
import engage.thesyndicatespace.listener.ItemClickListener;

import java.util.List;

public class DrawerMenuAdapter extends
		RecyclerView.Adapter {

	private List<MenuItem> items;
	private ItemClickListener itemClickListener;

	public void bindMenuViewHolder(MenuViewHolder holder, int position) {
		MenuItem item = items.get(position);
		holder.bind(item);

	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setItems(List<MenuItem> items) {
		// Keeps the caller's list itself rather than a copy, so later changes to it appear only
		// after another notify call.
		this.items = items;
		notifyDataSetChanged();

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {

		NavigationMenuLeftItemBinding binding = null;
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		binding = NavigationMenuLeftItemBinding.inflate(layoutInflater, parent, false);
		MenuViewHolder holder = new MenuViewHolder(binding);

		return holder;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindMenuViewHolder((MenuViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createMenuViewHolder(parent, viewType);
	}

	class MenuViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		private final NavigationMenuLeftItemBinding binding;

		public MenuViewHolder(NavigationMenuLeftItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			// The whole row is clickable; the listener must be set before any tap arrives.
			this.binding.getRoot().setOnClickListener(this);

		}

		public void bind(MenuItem item) {
			binding.setItem(item);
			// The icon is set straight from its resource id, alongside the data-bound item.
			binding.menuImageView.setImageResource(item.getIcon());
			// Applies the binding at once so a recycled row doesn't briefly show the previous
			// item.
			binding.executePendingBindings();
		}

		@Override
		public void onClick(View view) {
			// Passes the holder's current adapter position, which can be -1 once the row is no
			// longer bound.
			itemClickListener.onItemClick(view, getAdapterPosition());

		}

	}

}
