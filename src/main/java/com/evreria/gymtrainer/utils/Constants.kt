package com.evreria.gymtrainer.utils

object Constants {
    /**
     * This is the free build (its package is not the pro one): it shows ads and the pro banner.
     */
    const val isFreeApp = true
}
