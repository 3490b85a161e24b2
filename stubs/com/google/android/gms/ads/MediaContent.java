package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' MediaContent (play-services-ads, which no registry here serves):
 * the media of a native ad; the stand-in's ads carry none.
 */
public interface MediaContent {
}
