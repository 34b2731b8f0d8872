package com.weldaza.fma.feature.buy

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.profile.CurrencyFormatter
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.fma.views.fragments.POSServicesFragmentArgs
import com.weldaza.ohmsantihyogasingapore.R
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shop's activity, opened by `NavigationActivityHelper.createBuyIntent` with the extras that say what to buy
 * ([POSServicesFragmentArgs]): the site's service categories, a chosen one opening the shop for its services; or the
 * services with their prices and deals (a category without any says so); and the member's cart total.
 */
class BuyActivity : BmaAppCompatActivity() {

    private val viewModel: BuyViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy)
        val list = findViewById<ListView>(R.id.buy_catalog)!!
        viewModel.categories.observe(this) { categories ->
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, categories.map { it.name })
            // Set again with each category list, so position indexes the list just shown.
            list.setOnItemClickListener { _, _, position, _ ->
                val args = bundleOf("POSServicesFragment.ARG_CATEGORY" to categories[position])
                // A chosen category reopens this activity with that category as its argument, so
                // the new screen lists its services.
                startActivity(NavigationActivityHelper.createBuyIntent(this, args))
            }
        }
        viewModel.services.observe(this) { services ->
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, services.map {
                // A service without a sale price shows as zero.
                val price = CurrencyFormatter.format(it.salePrice ?: BigDecimal.ZERO)
                getString(if (it.isDeal) R.string.buy_deal_service else R.string.buy_service, it.name, price)
            })
            // Set only for services, so an empty category shows its message; an empty category
            // list does not.
            list.emptyView = findViewById(R.id.buy_no_services)
        }
        viewModel.cartTotal.observe(this) { total ->
            findViewById<TextView>(R.id.buy_cart_total)!!.text = getString(R.string.buy_cart_total, CurrencyFormatter.format(total))
        }
        // Missing extras are read as an empty bundle.
        viewModel.load(POSServicesFragmentArgs.fromBundle(intent.extras ?: Bundle()))
    }
}
