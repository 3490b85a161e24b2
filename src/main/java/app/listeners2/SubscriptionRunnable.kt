package app.listeners2

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProductDetails
import com.recommended.videocall.R
import app.schedule.DampedCosineInterpolator
import app.util.AppUtils
import sk.talberel.videocall.activities.SubscriptionActivity
import java.util.regex.Pattern

/**
 * Type 0 shows the manage button when a purchase exists. Any other type builds the two offer views
 * and their descriptions.
 */
class SubscriptionRunnable(private val billingActivity: BillingActivityCallback, private val type: Int) : Runnable {

    override fun run() {

        when (type) {

            0 -> {

                (billingActivity.activity as SubscriptionActivity).apply {

                    if (purchaseHolder.value != null) {

                        binding.managePurchaseButton.visibility = View.VISIBLE
                        binding.managePurchaseButton.setOnClickListener(com.google.android.material.datepicker.m_2(this, 7))
                    }
                }

            }

            else -> {

                (billingActivity.activity as SubscriptionActivity).apply {

                    // Free trial phase and paid phase of the first offer
                    var monthSubscription: ProductDetails.PricingPhase? = null
                    var monthProductDetails: ProductDetails.PricingPhase? = null

                    monthlyDetails.subscriptionOfferDetails?.let { memberShips ->

                        for (f in (memberShips[0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList) {

                            // A phase whose price is 0 counts as the free trial, and any other phase
                            // as the paid one. If several phases match, the last one wins. Only
                            // the first offer is read.
                            if (f.priceAmountMicros == 0L)
                                monthSubscription = f

                            else
                                monthProductDetails = f

                        }

                    }

                    // Free trial phase and paid phase of the second offer
                    var yearSubscription: ProductDetails.PricingPhase? = null
                    var yearProductDetails: ProductDetails.PricingPhase? = null

                    annualDetails.subscriptionOfferDetails?.let { memberShips ->

                        for (f in (memberShips[0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList) {

                            if (f.priceAmountMicros == 0L)
                                yearSubscription = f

                            else
                                yearProductDetails = f

                        }

                    }

                    // Paid phases are required for both products, while trial phases are optional.
                    // If either paid phase is missing, nothing is built.
                    if (monthProductDetails == null || yearProductDetails == null) {
                        Toast.makeText(this, "Failed to load subscriptions details.", Toast.LENGTH_SHORT).show()
                        return
                    }

                    var trialPrice = monthProductDetails.formattedPrice

                    var trialPeriod: String
                    var billingPeriod: String
                    var price: String

                    if (monthSubscription == null) {

                        primaryOption = createOptionView(monthlyDetails, monthProductDetails, buttonsWrap)
                        trialPeriod = ""
                        billingPeriod = ""
                        price = ""
                    }

                    else {

                        trialPeriod = monthSubscription.billingPeriod
                        primaryOption = createTrialOptionView(monthlyDetails, monthProductDetails, trialPeriod, buttonsWrap)
                        billingPeriod = monthProductDetails.billingPeriod
                        price = trialPrice
                    }

                    if (yearSubscription == null) {
                        secondaryOption = createOptionView(annualDetails, yearProductDetails, buttonsWrap)
                    }

                    else {

                        // Year values overwrite month values. The description therefore uses the
                        // secondary product's trial period and price whenever that product has a
                        // trial phase.
                        trialPeriod = yearSubscription.billingPeriod
                        secondaryOption = createTrialOptionView(annualDetails, yearProductDetails, trialPeriod, buttonsWrap)
                        billingPeriod = yearProductDetails.billingPeriod
                        price = yearProductDetails.formattedPrice
                    }

                    // billingPeriod stays empty unless a product has a trial phase with a
                    // non-empty paid period.
                    if (billingPeriod.isEmpty()) {

                        primaryOption.findViewById<View>(R.id.button).background = ContextCompat.getDrawable(this, R.drawable.rounded_btn_subscribe)

                        if (monthSubscription == null) {

                            primaryOption.findViewById<View>(R.id.recurring_billing).visibility = View.GONE
                            primaryOption.findViewById<View>(R.id.text_or).visibility = View.GONE
                        }

                        if (yearSubscription == null) {

                            secondaryOption.findViewById<View>(R.id.recurring_billing).visibility = View.GONE
                            secondaryOption.findViewById<View>(R.id.text_or).visibility = View.GONE
                        }

                        val white = ContextCompat.getColor(this, R.color.md_white_1000)

                        primaryOption.findViewById<TextView>(R.id.price_with_period).setTextColor(white)

                        trialPeriod = "3"
                    }

                    else trialPrice = price

                    // The secondary option is added first, so it comes before the primary one in
                    // buttonsWrap.
                    buttonsWrap.apply {
                        addView(secondaryOptionView())
                        addView(primaryOptionView())
                    }

                    (secondaryOptionView().layoutParams as LinearLayout.LayoutParams).apply {
                        setMargins(0, resources.getDimensionPixelSize(R.dimen.margin_small), 0, 0)
                        secondaryOptionView().layoutParams = this
                    }

                    // INVISIBLE and alpha 0 keep both views in the layout, so nothing shifts when
                    // they are revealed.
                    primaryOptionView().visibility = View.INVISIBLE
                    secondaryOptionView().alpha = 0f
                    secondaryOptionView().visibility = View.VISIBLE

                    if (billingPeriod.isEmpty()) {

                        binding.description1.setText(R.string.recurring_billing)

                        AppUtils.hide(binding.description2)
                    }

                    else {

                        // Number of trial days taken from the trial billing period
                        val trialDays = Pattern.compile("[^\\d]+").matcher(trialPeriod).replaceAll("")

                        binding.description1.text = getString(

                            R.string.membership_description_1,
                            trialDays,
                            trialDays,
                            trialPrice,
                            trialDays
                        )

                        binding.description2.text = getString(R.string.membership_description_2, trialPrice)
                    }

                    // Falls back to the whole option view when it has no R.id.button child.
                    val targetViewToAnimate = primaryOptionView().findViewById<View>(R.id.button) ?: primaryOptionView()

                    // Scales from 1 to 1.1 around the view's center, taking 1500 ms each way and
                    // reversing forever.
                    val animationSet = ScaleAnimation(

                        1f, 1.1f, 1f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f

                    ).apply {

                        interpolator = DampedCosineInterpolator(0.25, 20.0)
                        duration = 1500
                        repeatCount = Animation.INFINITE
                        repeatMode = Animation.REVERSE
                    }

                    val animation = AnimationUtils.loadAnimation(this, R.anim.bounce_anim).apply {

                        interpolator = DampedCosineInterpolator(0.12, 25.0)
                        setAnimationListener(LoopAnimationListener(targetViewToAnimate, animationSet))
                    }

                    // The reveal starts 750 ms later on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(SubscriptionFadeRunnable(this, targetViewToAnimate, animation, 0), 750)

                }

            }

        }

    }

}
