/*
 * Runs on the subscription screen, with behavior picked by type. Type 0 shows the manage-purchase
 * button once a purchase is held. Any other type reads the first offer of the monthly and annual
 * products and splits each into a free-trial phase and a paid phase. It then builds the two option
 * views and the description text from those phases, hides the primary option and shows the
 * secondary one at zero alpha. Finally it posts SubscriptionFadeRunnable with a bounce animation
 * that hands over to an endless pulse.
 */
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

class SubscriptionRunnable(private val billingCallback: BillingActivityCallback, private val type: Int) : Runnable {

    override fun run() {

        when (type) {

            0 -> {

                (billingCallback.activity as SubscriptionActivity).apply {

                    // Nothing happens when no purchase is held, so the button keeps the visibility
                    // it already has.
                    if (purchaseHolder.value != null) {

                        binding.managePurchaseButton.visibility = View.VISIBLE
                        binding.managePurchaseButton.setOnClickListener(com.google.android.material.datepicker.ButtonClickListener(this, 7))
                    }
                }

            }

            else -> {

                (billingCallback.activity as SubscriptionActivity).apply {

                    // Free trial phase and paid phase of the first offer
                    var monthTrialPhase: ProductDetails.PricingPhase? = null
                    var monthPaidPhase: ProductDetails.PricingPhase? = null

                    // A null offer list leaves both phases null for this product, which leads to
                    // the early return below.
                    monthlyDetails.subscriptionOfferDetails?.let { offers ->

                        for (phase in (offers[0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList) {

                            // A phase whose price is 0 counts as the free trial, and any other phase
                            // as the paid one. If several phases match, the last one wins. Only
                            // the first offer is read.
                            if (phase.priceAmountMicros == 0L)
                                monthTrialPhase = phase

                            else
                                monthPaidPhase = phase

                        }

                    }

                    // Free trial phase and paid phase of the second offer
                    var yearTrialPhase: ProductDetails.PricingPhase? = null
                    var yearPaidPhase: ProductDetails.PricingPhase? = null

                    annualDetails.subscriptionOfferDetails?.let { offers ->

                        for (phase in (offers[0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList) {

                            if (phase.priceAmountMicros == 0L)
                                yearTrialPhase = phase

                            else
                                yearPaidPhase = phase

                        }

                    }

                    // Both products need a paid phase. Without one, the toast is shown and no
                    // option views are created or added.
                    if (monthPaidPhase == null || yearPaidPhase == null) {
                        Toast.makeText(this, "Failed to load subscriptions details.", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // Starts as the monthly paid price. When either product has a trial, it is
                    // later replaced with price.
                    var trialPrice = monthPaidPhase.formattedPrice

                    var trialPeriod: String
                    var billingPeriod: String
                    var price: String

                    // billingPeriod ends up non-empty exactly when at least one product has a
                    // trial, and an annual trial overrides the monthly values. For example, a
                    // monthly trial of P3D with no annual trial leaves trialPeriod as P3D,
                    // billingPeriod as the monthly paid period and price as the monthly price. An
                    // annual trial instead sets all three from the annual phases.
                    if (monthTrialPhase == null) {

                        primaryOption = createOptionView(monthlyDetails, monthPaidPhase, buttonsWrap)
                        trialPeriod = ""
                        billingPeriod = ""
                        price = ""
                    }

                    else {

                        trialPeriod = monthTrialPhase.billingPeriod
                        primaryOption = createTrialOptionView(monthlyDetails, monthPaidPhase, trialPeriod, buttonsWrap)
                        billingPeriod = monthPaidPhase.billingPeriod
                        price = trialPrice
                    }

                    if (yearTrialPhase == null) {
                        secondaryOption = createOptionView(annualDetails, yearPaidPhase, buttonsWrap)
                    }

                    else {

                        trialPeriod = yearTrialPhase.billingPeriod
                        secondaryOption = createTrialOptionView(annualDetails, yearPaidPhase, trialPeriod, buttonsWrap)
                        billingPeriod = yearPaidPhase.billingPeriod
                        price = yearPaidPhase.formattedPrice
                    }

                    // This branch runs only when neither product has a trial. The primary button
                    // gets the subscribe background, and each option without a trial loses its
                    // recurring-billing and "or" texts.
                    if (billingPeriod.isEmpty()) {

                        primaryOption.findViewById<View>(R.id.button).background = ContextCompat.getDrawable(this, R.drawable.rounded_btn_subscribe)

                        if (monthTrialPhase == null) {

                            primaryOption.findViewById<View>(R.id.recurring_billing).visibility = View.GONE
                            primaryOption.findViewById<View>(R.id.text_or).visibility = View.GONE
                        }

                        if (yearTrialPhase == null) {

                            secondaryOption.findViewById<View>(R.id.recurring_billing).visibility = View.GONE
                            secondaryOption.findViewById<View>(R.id.text_or).visibility = View.GONE
                        }

                        val white = ContextCompat.getColor(this, R.color.md_white_1000)

                        primaryOption.findViewById<TextView>(R.id.price_with_period).setTextColor(white)

                        trialPeriod = "3"
                    }

                    else trialPrice = price

                    // The secondary view is added first, so it sits above the primary one in
                    // buttonsWrap.
                    buttonsWrap.apply {
                        addView(secondaryOptionView())
                        addView(primaryOptionView())
                    }

                    (secondaryOptionView().layoutParams as LinearLayout.LayoutParams).apply {
                        // Only a top margin is set, and the params object is assigned back so the
                        // view picks up the change.
                        setMargins(0, resources.getDimensionPixelSize(R.dimen.margin_small), 0, 0)
                        secondaryOptionView().layoutParams = this
                    }

                    // The primary option keeps its layout space but is not drawn, and the
                    // secondary one is visible at zero alpha, so neither shows until later code
                    // changes them.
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

                        // trialDays fills three placeholders and trialPrice fills one, in the
                        // order the string resource expects.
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

                    // Scales from 100% to 110% around the view's center. With REVERSE and INFINITE
                    // it keeps growing and shrinking, each leg taking 1500 ms.
                    val pulseAnimation = ScaleAnimation(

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
                        // LoopAnimationListener receives both the target view and the pulse
                        // animation built above.
                        setAnimationListener(LoopAnimationListener(targetViewToAnimate, pulseAnimation))
                    }

                    // Posted to the main looper with a 750 ms delay, so the runnable starts only
                    // after the option views above are added and configured.
                    Handler(Looper.getMainLooper()).postDelayed(SubscriptionFadeRunnable(this, targetViewToAnimate, animation, 0), 750)

                }

            }

        }

    }

}
