/*
 * onCreate wires the presenter by hand: the two interactors, the payment mapper, the component's
 * sync, user-details and analytics objects, and the activity itself as view. It then reads the
 * current membership once and sets the title, the action-button text, the cancel button, the
 * client limits and the initial selection. Tier clicks and the action button go to the presenter.
 * The store chain runs on its own; its subscription is kept in billing and ended in onDestroy. The
 * view methods below are plain setters that the presenter calls.
 */
package app.coach.membership.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.coach.membership.interactor.CoachIabInteractor;
import app.coach.membership.interactor.CoachMembershipInteractor;
import app.coach.membership.model.CoachMembership;
import app.coach.membership.model.CoachMembership.MembershipTier;
import app.di.ActivityComponent;
import app.di.ComponentProvider;
import app.iab.interactor.IabInteractor;
import app.iab.model.IabProduct;
import app.iab.payment.IabPaymentDataMapper;
import velrato.android.common.R;
import velrato.android.common.structure.presentation.base.BaseActivity;
import x0.b.a.a.b;
import x0.b.a.a.g;
import z2.j;

/**
 * The coaching membership screen (Navigator.navigateToUpgrade): the silver, gold and diamond tiers
 * with their client limits and store prices; a tier other than the current one can be bought as a
 * subscription. Without a store (no prices) nothing can be bought.
 */
public class MembershipActivity extends BaseActivity implements CoachMembershipPresenter.PresenterView {
    /**
     * Set in onCreate; the click listeners and the store chain all call this one instance.
     */
    public CoachMembershipPresenter presenter;
    /**
     * The store chain's subscription; set at the end of onCreate and ended in onDestroy.
     */
    private rx.Subscription billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_membership);
        // The activity component supplies the billing, sync, user-details and analytics objects
        // used below.
        ActivityComponent component = ComponentProvider.getComponent(this).activityComponent(this);
        CoachMembershipInteractor membershipInteractor = new CoachMembershipInteractor();
        CoachIabInteractor coachIabInteractor = new CoachIabInteractor();
        // Must be set before connect is called at the end of onCreate.
        coachIabInteractor.iabInteractor = new IabInteractor(component.billingInteractor());
        // The presenter receives its collaborators through fields, not a constructor, so every
        // field is set before the first presenter call below.
        presenter = new CoachMembershipPresenter();
        presenter.coachIabInteractor = coachIabInteractor;
        presenter.coachMembershipInteractor = membershipInteractor;
        presenter.iabPaymentDataMapper = new IabPaymentDataMapper();
        presenter.syncCommander = component.syncCommander();
        presenter.userDetails = component.userDetails();
        presenter.analyticsInteractor = component.analyticsInteractor();
        // With view set, presenter calls from updateTierSelection on reach this activity.
        presenter.view = this;

        // Read once from the preferences; the same object goes to the presenter and decides the
        // screen's initial state.
        CoachMembership current = membershipInteractor.getCurrentMembership();
        presenter.currentMembership = current;
        // FREE, the only tier not listed, gets the free title.
        switch (current.getTier()) {
            case SILVER: setSilverMembershipScreenTitle(); break;
            case GOLD: setGoldMembershipScreenTitle(); break;
            case DIAMOND: setDiamondMembershipScreenTitle(); break;
            default: setFreeMembershipScreenTitle();
        }
        // Only a paid tier shows the cancel button.
        if (current.getTier() == MembershipTier.FREE) {
            setActionButtonTextFreeMembership();
            hideCancelMembershipButton();
        } else {
            setActionButtonTextPaidMembership();
            showCancelMembershipButton();
        }
        // The limits come from the enum, so the labels read 10, 25 and 100 clients.
        setAmountOfClientsSilverMembership(MembershipTier.SILVER.getMaxClients());
        setAmountOfClientsGoldMembership(MembershipTier.GOLD.getMaxClients());
        setAmountOfClientsDiamondMembership(MembershipTier.DIAMOND.getMaxClients());
        // Preselects the current tier without animation, then lets the presenter set the action
        // button for it.
        presenter.updateTierSelection(current.getTier(), false);
        presenter.updateActionButton();

        findViewById(R.id.silver_tier).setOnClickListener(v -> presenter.selectMembershipOption(MembershipTier.SILVER));
        findViewById(R.id.gold_tier).setOnClickListener(v -> presenter.selectMembershipOption(MembershipTier.GOLD));
        findViewById(R.id.diamond_tier).setOnClickListener(v -> presenter.selectMembershipOption(MembershipTier.DIAMOND));
        // Buys whatever option the presenter last selected, by its store product id; for example,
        // GOLD launches coaching_membership_gold_monthly.
        findViewById(R.id.action_button).setOnClickListener(v ->
                presenter.launchPurchase(new IabProduct(presenter.selectedMembershipOption.getAndroidTechnicalName())));
        findViewById(R.id.cancel_membership_button).setOnClickListener(v -> showCancelMembershipDialog());

        // Store connection, then the subscription prices; a store that can't be reached leaves the
        // tiers without prices.
        PricesLoadedAction pricesLoaded = new PricesLoadedAction(presenter);
        // connect receives a listener built on the presenter.
        j<b> connection = coachIabInteractor.iabInteractor.connect(new IabPurchaseListener(presenter));
        // The connection passes through PurchaseSessionMapper and IabInventoryQuery, both built on
        // the presenter. The resulting inventory is cast and given to PricesLoadedAction, and the
        // returned subscription is kept in billing.
        billing = ((j) connection.d(new PurchaseSessionMapper<>(presenter)))
                .b(new IabInventoryQuery<>(presenter))
                .k(inventory -> pricesLoaded.invoke((CoachIabInteractor.CoachIabInventory) inventory), error -> {
                    // The error path also hides the loader and reveals the tiers, so a failed
                    // store chain does not leave the spinner up.
                    hideLoader();
                    showTiers();
                });
    }

    @Override
    protected void onDestroy() {
        // Ending the subscription stops further callbacks into the destroyed activity; onCreate
        // has already set billing.
        billing.unsubscribe();
        super.onDestroy();
    }

    /**
     * Shared by the labels below; the id must name a TextView in activity_coach_membership.
     */
    private void setText(int id, String text) {
        this.<TextView>findViewById(id).setText(text);
    }

    @Override
    public void disableActionButton() {
        findViewById(R.id.action_button).setEnabled(false);
    }

    @Override
    public void enableActionButton() {
        findViewById(R.id.action_button).setEnabled(true);
    }

    @Override
    public void hideCancelMembershipButton() {
        findViewById(R.id.cancel_membership_button).setVisibility(View.GONE);
    }

    @Override
    public void showCancelMembershipButton() {
        findViewById(R.id.cancel_membership_button).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public void showTiers() {
        findViewById(R.id.tiers).setVisibility(View.VISIBLE);
    }

    @Override
    public void launchSubscriptionPurchaseFlow(b billingClient, g params) {
        billingClient.a(this, params);
    }

    /**
     * Selects exactly one tier tile and clears the other two. select(gold_tier, false) selects
     * gold, deselects silver and diamond, and empties the note; the note shows the current-tier
     * text only when isCurrentTier is true.
     */
    private void select(int id, boolean isCurrentTier) {
        for (int tier : new int[]{R.id.silver_tier, R.id.gold_tier, R.id.diamond_tier}) {
            findViewById(tier).setSelected(tier == id);
        }
        setText(R.id.selected_tier_note, isCurrentTier ? getString(R.string.coach_membership_current_tier) : "");
    }

    @Override
    public void selectSilverTier(boolean animate, boolean isCurrentTier) {
        select(R.id.silver_tier, isCurrentTier);
    }

    @Override
    public void selectGoldTier(boolean animate, boolean isCurrentTier) {
        select(R.id.gold_tier, isCurrentTier);
    }

    @Override
    public void selectDiamondTier(boolean animate, boolean isCurrentTier) {
        select(R.id.diamond_tier, isCurrentTier);
    }

    @Override
    public void setActionButtonTextFreeMembership() {
        this.<Button>findViewById(R.id.action_button).setText(R.string.coach_membership_upgrade);
    }

    @Override
    public void setActionButtonTextPaidMembership() {
        this.<Button>findViewById(R.id.action_button).setText(R.string.coach_membership_change);
    }

    /**
     * The three client labels share one format string, with the limit as its argument, for example
     * 25 for gold.
     */
    @Override
    public void setAmountOfClientsSilverMembership(int amount) {
        setText(R.id.silver_clients, getString(R.string.coach_membership_clients, amount));
    }

    @Override
    public void setAmountOfClientsGoldMembership(int amount) {
        setText(R.id.gold_clients, getString(R.string.coach_membership_clients, amount));
    }

    @Override
    public void setAmountOfClientsDiamondMembership(int amount) {
        setText(R.id.diamond_clients, getString(R.string.coach_membership_clients, amount));
    }

    @Override
    public void setFreeMembershipScreenTitle() {
        setText(R.id.membership_title, getString(R.string.coach_membership_title_free));
    }

    @Override
    public void setSilverMembershipScreenTitle() {
        setText(R.id.membership_title, getString(R.string.coach_membership_title_silver));
    }

    @Override
    public void setGoldMembershipScreenTitle() {
        setText(R.id.membership_title, getString(R.string.coach_membership_title_gold));
    }

    @Override
    public void setDiamondMembershipScreenTitle() {
        setText(R.id.membership_title, getString(R.string.coach_membership_title_diamond));
    }

    /**
     * Prices arrive already formatted. An empty string, which getPrice gives for a product the
     * store did not return, leaves the label blank.
     */
    @Override
    public void setPriceSilverMembership(String price) {
        setText(R.id.silver_price, price);
    }

    @Override
    public void setPriceGoldMembership(String price) {
        setText(R.id.gold_price, price);
    }

    @Override
    public void setPriceDiamondMembership(String price) {
        setText(R.id.diamond_price, price);
    }

    @Override
    public void showCancelMembershipDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.coach_membership_cancel_message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Only this dialog closes the screen, and it does so when OK is tapped; the other dialogs
     * leave it open.
     */
    @Override
    public void showConfirmationMessage() {
        new AlertDialog.Builder(this).setMessage(R.string.coach_membership_bought)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish()).show();
    }

    @Override
    public void showMessageMembershipBoughtOniOS() {
        new AlertDialog.Builder(this).setMessage(R.string.coach_membership_bought_on_ios)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
