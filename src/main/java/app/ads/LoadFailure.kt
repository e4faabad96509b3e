package app.ads

import com.google.android.gms.ads.LoadAdError

/** A failed ad load, logged as an error. */
class LoadFailure(error: LoadAdError) : Exception(error.toString())
