/*
 * Binds PaymentMethodsViewModel to a list and to navigation. Each successful payment list is
 * submitted to a row adapter, and each requiredInfo action decides where the add-card flow goes.
 * Rows call back into the ViewModel: removal goes through remove, and the add-card button goes
 * through checkAddPaymentRequiredInfo, whose answer comes back through requiredInfo. The list is
 * fetched with forceRefresh each time the view is created.
 */
package com.weldaza.fma.feature.profile

import account.ProfileCreationEligibility
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.model.PaymentMethod2
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.profile.presentation.PaymentState
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.RowAction
import com.weldaza.fma.feature.profile.presentation.mapper.toActionUiModel
import com.weldaza.fma.feature.profile.presentation.mapper.toCardItem
import com.weldaza.fma.feature.profile.presentation.mapper.toDateUiModel
import com.weldaza.fma.feature.profile.presentation.mapper.toEmptyWalletUiModel
import com.weldaza.fma.feature.profile.presentation.mapper.toGiftCardItem
import com.weldaza.fma.feature.profile.presentation.mapper.toPaymentCardItem
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.ohmsantihyogasingapore.R
import config.ConfigProvider
import org.koin.android.ext.android.inject

/**
 * The profile's wallet tab: the member's cards (which can be removed), gift cards and account balances, and the
 * button to add a card (which first checks that the member's client holds what a card needs): a client opens the
 * add-card page; a member who is not yet a client completes the profile first, in the app when the gym allows it, else
 * is asked to call the gym.
 */
class ProfileWalletFragment : Fragment(R.layout.fragment_profile_list) {

    /**
     * Built on first use in onViewCreated; the provider's result is cast to
     * PaymentMethodsViewModel.
     */
    private val viewModel by lazy {
        ProfileWalletViewModelProvider(this, null, null, ProfileWalletOwnerProvider(this), null)() as PaymentMethodsViewModel
    }

    private val configProvider: ConfigProvider by inject()

    private val walletAdapter = WalletAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<RecyclerView>(view, R.id.profile_list).adapter = walletAdapter
        // Non-success outcomes leave the list as it was.
        viewModel.paymentMethods.observe(viewLifecycleOwner) { methods ->
            if (methods is Outcome.Success) walletAdapter.submit(methods.value)
        }
        viewModel.requiredInfo.observe(viewLifecycleOwner) { action ->
            when (action) {
                // Dismissed opens the back end's add-card page in a browser.
                ProfileAction.Dismissed -> startActivity(NavigationActivityHelper.createBrowserIntent(requireContext(), addCardUrl()))
                is ProfileAction.AddPaymentRequiresFields -> if (action.canCreateProfile == ProfileCreationEligibility.IN_APP) {
                    startActivity(Intent(requireContext(), EditProfileActivity::class.java))
                } else {
                    Toast.makeText(requireContext(), R.string.profile_wallet_call_to_add_card, Toast.LENGTH_LONG).show()
                }
                // Submitted is reported with the add-card error toast.
                ProfileAction.Submitted -> Toast.makeText(requireContext(), R.string.profile_wallet_add_card_error, Toast.LENGTH_LONG).show()
            }
        }
        // forceRefresh is passed each time the view is created.
        viewModel.fetchPaymentMethods(forceRefresh = true)
    }

    /** The back end's page where the signed-in member adds a card to their billing info. */
    private fun addCardUrl() = configProvider.backendUrl.resolve("rest/user/billinginfo/new").toString()

    private fun remove(uniqueId: String) {
        // The empty observer keeps the removal's LiveData observed for the view's lifetime; its
        // result is not read here.
        viewModel.removePaymentMethod(uniqueId, ProfileWalletDismissListener).observe(viewLifecycleOwner) {}
    }

    private inner class WalletAdapter : ProfileRowAdapter<PaymentState>() {
        override fun onBindViewHolder(holder: Row, position: Int) {
            val context = requireContext()
            // Each payment state gets one row, and each branch sets that row's title, detail and
            // any action.
            when (val item = items[position]) {
                is PaymentState.PaymentMethodState -> when (val method = item.paymentMethodEntity) {
                    is PaymentMethod2.Account -> method.toPaymentCardItem(context).let {
                        holder.show(it.studioName, it.balance)
                        // Account rows show the balance in the color chosen by toPaymentCardItem.
                        holder.detail.setTextColor(it.balanceColor)
                    }
                    is PaymentMethod2.GiftCard -> method.toGiftCardItem(context).let {
                        holder.show("${it.label} ${it.card}", it.balance)
                    }
                    is PaymentMethod2.ConnectCreditCard, is PaymentMethod2.SubscriberCreditCard -> method.toCardItem(context).let {
                        // Empty parts are dropped: an empty expiration and card text "X" give "X"
                        // alone, with no separator.
                        val detail = listOf(it.expiration, it.card).filter(String::isNotEmpty).joinToString(" · ")
                        // Shows a masked prefix, then the last digits, with the card's icon.
                        holder.show("${it.label} •••• ${it.lastDigits}", detail, it.cardIcon)
                        holder.action(getString(R.string.profile_wallet_remove)) {
                            // The identifier is taken from whichever of the two card kinds matched
                            // this branch.
                            remove((method as? PaymentMethod2.ConnectCreditCard)?.uniqueIdentifier
                                ?: (method as PaymentMethod2.SubscriberCreditCard).uniqueIdentifier)
                        }
                    }
                    // An unknown method gets a blank row.
                    PaymentMethod2.Unknown -> holder.show("", "")
                }
                is PaymentState.Purchase -> item.toDateUiModel().let { holder.show(it.name, "${it.date} · ${it.price}") }
                is PaymentState.ResourceState, PaymentState.EmptyPaymentState -> {
                    // A resource state gets its own action model, and the empty state gets the
                    // empty-wallet model.
                    val state = (item as? PaymentState.ResourceState)?.toActionUiModel(context)
                        ?: PaymentState.EmptyPaymentState.toEmptyWalletUiModel(context)
                    // Only a labeled action adds a button, and pressing it asks the ViewModel to
                    // check the member's required info.
                    holder.show(state.title, state.description)
                    (state.action as? RowAction.LabeledAction)?.let { holder.action(it.label) { viewModel.checkAddPaymentRequiredInfo() } }
                }
            }
        }
    }

    companion object {
        fun newInstance() = ProfileWalletFragment()
    }
}
