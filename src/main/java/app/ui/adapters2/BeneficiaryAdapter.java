/*
 * Drives a RecyclerView of beneficiary rows. Each filled row shows the person's name and a colored
 * strip painted from the plan color string, and has an action view whose click passes the position
 * and item to the HealthCardListener. An empty list binds one placeholder row that shows the
 * no-data text and hides the action view. Rows are inflated in onCreateViewHolder and filled by
 * bindItem through onBindViewHolder, and the nested holder exposes its views through static
 * accessors.
 */
package app.ui.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.HealthCardListener;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;

import java.util.List;

public class BeneficiaryAdapter extends RecyclerView.Adapter {
   private List beneficiaries;
   private HealthCardListener listener;
   private Context context;
   /**
    * Passed to Color.parseColor on every filled row, which throws on a string it cannot parse, so
    * it must be a valid color string.
    */
   private String planColor;

   public BeneficiaryAdapter(List beneficiaries, HealthCardListener listener, Context context, String planColor) {
      this.beneficiaries = beneficiaries;
      this.context = context;
      this.listener = listener;
      this.planColor = planColor;
   }

   @Override
   public BeneficiaryAdapter.BeneficiaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.beneficiaryItem, parent, false);
      return new BeneficiaryAdapter.BeneficiaryHolder(itemView);
   }

   // One placeholder row is shown when there are no beneficiaries.
   @Override
   public int getItemCount() {
      return this.beneficiaries.size() > 0 ? this.beneficiaries.size() : 1;
   }

   /**
    * The position is used as a list index only when the list is non-empty. The placeholder row at
    * position 0 never reads the list.
    */
   public void bindItem(BeneficiaryAdapter.BeneficiaryHolder holder, int position) {
      if (this.beneficiaries.size() > 0) {
         BeneficiaryAdapter.BeneficiaryHolder.getNameView(holder).setText(((Beneficiaries)this.beneficiaries.get(position)).NombresPersona);
         BeneficiaryAdapter.BeneficiaryHolder.getActionView(holder).setVisibility(View.VISIBLE);
         // The click reads the list through getBeneficiaries when it fires, so it gets the item
         // now stored at the captured position.
         BeneficiaryAdapter.BeneficiaryHolder.getActionView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
               BeneficiaryAdapter.getListener(BeneficiaryAdapter.this).onBeneficiarySelected(position, (Beneficiaries)BeneficiaryAdapter.getBeneficiaries(BeneficiaryAdapter.this).get(position));
            }
         });
         BeneficiaryAdapter.BeneficiaryHolder.getColorView(holder).setBackgroundColor(Color.parseColor(this.planColor));
      } else {
         BeneficiaryAdapter.BeneficiaryHolder.getNameView(holder).setText(this.context.getResources().getString(StringResources.noData));
         BeneficiaryAdapter.BeneficiaryHolder.getActionView(holder).setVisibility(View.GONE);
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((BeneficiaryAdapter.BeneficiaryHolder)holder, position);
   }

   /**
    * Used by the anonymous click listener to read the adapter's list and listener.
    */
   static List getBeneficiaries(BeneficiaryAdapter adapter) {
      return adapter.beneficiaries;
   }

   static HealthCardListener getListener(BeneficiaryAdapter adapter) {
      return adapter.listener;
   }

   class BeneficiaryHolder extends RecyclerView.ViewHolder {
      private TextView nameView;
      private TextView actionView;
      private FrameLayout colorView;

      /**
       * The name, action and color views are looked up by id once for each inflated row, so
       * binding does not search the view tree again.
       */
      BeneficiaryHolder(View view) {
         super(view);
         this.nameView = (TextView)view.findViewById(ItemIds.beneficiaryName);
         this.actionView = (TextView)view.findViewById(ItemIds.beneficiaryAction);
         this.colorView = (FrameLayout)view.findViewById(ItemIds.beneficiaryColor);
         ButterKnife.bind(this, view);
      }

      static TextView getActionView(BeneficiaryAdapter.BeneficiaryHolder holder) {
         return holder.actionView;
      }

      static TextView getNameView(BeneficiaryAdapter.BeneficiaryHolder holder) {
         return holder.nameView;
      }

      static FrameLayout getColorView(BeneficiaryAdapter.BeneficiaryHolder holder) {
         return holder.colorView;
      }
   }
}
