/*
 * Drives the list of health-plan cards and nests a BeneficiaryAdapter in each card. bindItem fills
 * a card from a HealtCardPlan, resets it to the collapsed look, and builds its nested list from
 * the beneficiaries whose Amparos and Contrato match the plan's name and contract. Tapping a card
 * runs an expand or collapse animation and tells the HealthCardListener which position became
 * pending or was removed. The same listener receives beneficiary selections from the nested
 * adapters. setData swaps both lists and rebinds every card. With no plans, a single placeholder
 * card shows the no-data text.
 */
package app.ui.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.HealthCardListener;
import app.resources.AnimIds;
import app.resources.ColorIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import com.ixnerio.customers.Repository.Room.Entity.HealtCard.HealtCardPlan;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.Views.Fragments.HealtCard.HealtCardFragment;

import java.util.ArrayList;
import java.util.List;

public class HealthCardAdapter extends RecyclerView.Adapter {
   /**
    * Items are cast to HealtCardPlan. The list's size decides between real cards and the single
    * placeholder.
    */
   private List plans;
   /**
    * This is the full beneficiary list shared by all cards, and each bind filters it again for
    * that card's plan.
    */
   private List beneficiaries;
   private Context context;
   /**
    * Used only for the no-data string in the placeholder case.
    */
   private HealtCardFragment fragment;
   private HealthCardListener presenter;

   public HealthCardAdapter(HealtCardFragment fragment, List plans, List beneficiaries, HealthCardListener presenter) {
      this.plans = plans;
      this.beneficiaries = beneficiaries;
      this.fragment = fragment;
      // The context is read once from the fragment. Fragment.getContext returns null while the
      // fragment is detached, and setContext can replace the value later.
      this.context = fragment.getContext();
      this.presenter = presenter;
   }

   @Override
   public HealthCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.healthCardItem, parent, false);
      return new HealthCardHolder(itemView);
   }

   // One placeholder row is shown when there are no plans.
   @Override
   public int getItemCount() {
      return this.plans.size() > 0 ? this.plans.size() : 1;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((HealthCardHolder)holder, position);
   }

   public void bindItem(HealthCardHolder holder, int position) {
      if (this.plans.size() > 0) {
         final HealtCardPlan plan = (HealtCardPlan)this.plans.get(position);
         // Every real card is bound collapsed, with the badge, type and details shown and the
         // collapse view and nested list hidden. A recycled holder may have been left expanded or
         // used as the placeholder.
         HealthCardHolder.getPlanTypeView(holder).setVisibility(View.VISIBLE);
         HealthCardHolder.getDetailsView(holder).setVisibility(View.VISIBLE);
         HealthCardHolder.getColorBadgeView(holder).setVisibility(View.VISIBLE);
         HealthCardHolder.getCollapseView(holder).setVisibility(View.GONE);
         HealthCardHolder.getBeneficiariesList(holder).setVisibility(View.GONE);
         String color = plan.planColor;
         // A missing plan color falls back to black, so parseColor here and in the nested adapter
         // gets a valid string.
         if (color == null) {
            color = "#000000";
         }

         ((GradientDrawable)HealthCardHolder.getPlanNameView(holder).getBackground()).setColor(Color.parseColor(color));
         // planName must be non-null, because it is upper-cased here and again in the filter
         // below.
         HealthCardHolder.getContractView(holder).setText(plan.planName.toUpperCase());
         HealthCardHolder.getPlanTypeView(holder).setText(plan.planType);
         // For example, contract 12345 shows as "No. 12345".
         HealthCardHolder.getDetailsView(holder).setText("No. " + plan.healtContract);
         // Tapping the card toggles between the badge and the beneficiaries list.
         HealthCardHolder.getCardLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
               Context context;
               Animation anim;
               // The badge's visibility holds the expanded or collapsed state.
               if (HealthCardHolder.getColorBadgeView(holder).getVisibility() == View.VISIBLE) {
                  // Expanding reports the position as pending before the animation starts. The
                  // badge is hidden and the list shown only when the expand animation ends.
                  HealthCardAdapter.getPresenter(HealthCardAdapter.this).onPendingAdded(position);
                  context = HealthCardAdapter.getContext(HealthCardAdapter.this);
                  anim = AnimationUtils.loadAnimation(context, AnimIds.expand);
                  anim.setAnimationListener(new Animation.AnimationListener() {
                     @Override
                     public void onAnimationRepeat(Animation animation) {
                     }

                     @Override
                     public void onAnimationStart(Animation animation) {
                     }

                     @Override
                     public void onAnimationEnd(Animation animation) {
                        // After this runs the badge is gone, so the next tap takes the collapse
                        // branch.
                        HealthCardHolder.getColorBadgeView(holder).setVisibility(View.GONE);
                        HealthCardHolder.getCollapseView(holder).setVisibility(View.VISIBLE);
                        HealthCardHolder.getBeneficiariesList(holder).setVisibility(View.VISIBLE);
                     }
                  });
                  HealthCardHolder.getColorBadgeView(holder).startAnimation(anim);
               } else {
                  // Collapsing hides the nested list at once, then restores the badge when the
                  // animation on the collapse view ends.
                  HealthCardAdapter.getPresenter(HealthCardAdapter.this).onPendingRemoved(position);
                  HealthCardHolder.getBeneficiariesList(holder).setVisibility(View.GONE);
                  context = HealthCardAdapter.getContext(HealthCardAdapter.this);
                  anim = AnimationUtils.loadAnimation(context, AnimIds.collapse);
                  anim.setAnimationListener(new Animation.AnimationListener() {
                     @Override
                     public void onAnimationRepeat(Animation animation) {
                     }

                     @Override
                     public void onAnimationStart(Animation animation) {
                     }

                     @Override
                     public void onAnimationEnd(Animation animation) {
                        // The badge becomes visible again, which marks the card as collapsed for
                        // the next tap.
                        HealthCardHolder.getColorBadgeView(holder).setVisibility(View.VISIBLE);
                        HealthCardHolder.getCollapseView(holder).setVisibility(View.GONE);
                     }
                  });
                  HealthCardHolder.getCollapseView(holder).startAnimation(anim);
               }

            }
         });
         // Beneficiaries covered by this plan and contract.
         List newBen = new ArrayList();

         // For example, a plan named "Gold" with contract "C1" keeps a beneficiary with Amparos
         // "gold" and Contrato "C1" but not one with Contrato "C2". The name test ignores case and
         // the contract test does not. Amparos and Contrato must be non-null.
         for(int i = 0; i < this.beneficiaries.size(); ++i) {
            Beneficiaries beneficiary = (Beneficiaries)this.beneficiaries.get(i);
            if (beneficiary.Amparos.toUpperCase().equals(plan.planName.toUpperCase()) && beneficiary.Contrato.equals(plan.healtContract)) {
               newBen.add(beneficiary);
            }
         }

         // With no match the nested list has its adapter cleared.
         if (newBen.size() > 0) {
            // Each bind creates a new adapter and layout manager and passes the resolved plan
            // color, so the row strips match the card's header.
            BeneficiaryAdapter adapter = new BeneficiaryAdapter(newBen, this.presenter, this.context, color);
            LinearLayoutManager llm = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
            HealthCardHolder.getBeneficiariesList(holder).setLayoutManager(llm);
            HealthCardHolder.getBeneficiariesList(holder).setHasFixedSize(false);
            HealthCardHolder.getBeneficiariesList(holder).setAdapter(adapter);
         } else {
            HealthCardHolder.getBeneficiariesList(holder).setAdapter(null);
         }
      } else {
         // The placeholder card shows only the no-data text in muted color and hides the type,
         // details, badge and collapse views.
         HealthCardHolder.getContractView(holder).setText(this.fragment.getResources().getString(StringResources.noData));
         HealthCardHolder.getPlanNameView(holder).setTextColor(this.context.getResources().getColor(ColorIds.emptyText));
         HealthCardHolder.getPlanTypeView(holder).setVisibility(View.GONE);
         HealthCardHolder.getDetailsView(holder).setVisibility(View.GONE);
         HealthCardHolder.getColorBadgeView(holder).setVisibility(View.GONE);
         HealthCardHolder.getCollapseView(holder).setVisibility(View.GONE);
      }

   }

   /**
    * Replaces the context used for the animations, for new nested adapters and for the
    * placeholder's text color. Cards that are already bound keep what they were given.
    */
   public void setContext(Context context) {
      this.context = context;
   }

   /**
    * Both lists must be non-null. notifyDataSetChanged rebinds every card, and since bindItem
    * resets each card, any expanded card comes back collapsed.
    */
   public void setData(List plans, List beneficiaries) {
      this.plans = plans;
      this.beneficiaries = beneficiaries;
      this.notifyDataSetChanged();
   }

   /**
    * Accessors that the click and animation listeners use to reach the adapter's fields.
    */
   static Context getContext(HealthCardAdapter adapter) {
      return adapter.context;
   }

   static HealthCardListener getPresenter(HealthCardAdapter adapter) {
      return adapter.presenter;
   }

   /**
    * Holds one card's views, looked up by id once per inflated card and exposed through static
    * accessors.
    */
   class HealthCardHolder extends RecyclerView.ViewHolder {
      private ConstraintLayout cardLayout;
      private TextView contractView;
      private TextView planTypeView;
      private TextView detailsView;
      private TextView colorBadgeView;
      private RecyclerView beneficiariesList;
      private LinearLayout headerLayout;
      private TextView planNameView;
      private TextView collapseView;

      HealthCardHolder(View view) {
         super(view);
         this.cardLayout = (ConstraintLayout)view.findViewById(ItemIds.healthCardLayout);
         this.headerLayout = (LinearLayout)view.findViewById(ItemIds.healthCardHeader);
         this.planNameView = (TextView)view.findViewById(ItemIds.healthCardPlanName);
         this.contractView = (TextView)view.findViewById(ItemIds.healthCardContract);
         this.planTypeView = (TextView)view.findViewById(ItemIds.healthCardPlanType);
         this.detailsView = (TextView)view.findViewById(ItemIds.healthCardDetails);
         this.colorBadgeView = (TextView)view.findViewById(ItemIds.healthCardColorBadge);
         this.collapseView = (TextView)view.findViewById(ItemIds.healthCardCollapse);
         this.beneficiariesList = (RecyclerView)view.findViewById(ItemIds.healthCardBeneficiaries);
         ButterKnife.bind(this, view);
      }

      static ConstraintLayout getCardLayout(HealthCardAdapter.HealthCardHolder holder) {
         return holder.cardLayout;
      }

      static TextView getContractView(HealthCardAdapter.HealthCardHolder holder) {
         return holder.contractView;
      }

      static TextView getDetailsView(HealthCardAdapter.HealthCardHolder holder) {
         return holder.detailsView;
      }

      static TextView getPlanTypeView(HealthCardAdapter.HealthCardHolder holder) {
         return holder.planTypeView;
      }

      static RecyclerView getBeneficiariesList(HealthCardAdapter.HealthCardHolder holder) {
         return holder.beneficiariesList;
      }

      static TextView getPlanNameView(HealthCardAdapter.HealthCardHolder holder) {
         return holder.planNameView;
      }

      static TextView getColorBadgeView(HealthCardAdapter.HealthCardHolder holder) {
         return holder.colorBadgeView;
      }

      static TextView getCollapseView(HealthCardAdapter.HealthCardHolder holder) {
         return holder.collapseView;
      }
   }
}
