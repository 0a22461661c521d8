/*
 * Binds a list of DisplayData to RecyclerView rows. Each row is an inflated e_row layout whose two
 * text views show the item's label and value.
 */
package vehicle.lookup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrotro.drivinglicenceapply.licenceonline.R;

import java.util.ArrayList;

public class DisplayDataAdapter extends RecyclerView.Adapter<DisplayDataAdapter.DisplayViewHolder> {

    public ArrayList<DisplayData> items = new ArrayList<>();

    /**
     * The given list is kept by reference and replaces the initial empty one, so later changes to
     * it appear after a notify call; context is not used.
     */
    public DisplayDataAdapter(ArrayList<DisplayData> items, Context context) {
        this.items = items;
    }

    @Override
    public DisplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.e_row, parent, false);
        return new DisplayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DisplayViewHolder holder, int position) {
        holder.labelText.setText(items.get(position).getLabel());
        holder.valueText.setText(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DisplayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView labelText;
        public TextView valueText;

        public DisplayViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.emptxt);
            valueText = itemView.findViewById(R.id.empInformation);

            // The holder registers itself for row clicks, but its onClick does nothing.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
