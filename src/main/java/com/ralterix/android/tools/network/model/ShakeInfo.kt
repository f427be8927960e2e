package com.ralterix.android.tools.network.model

/**
 * Today's red-packet rain: chances left (count); status 2 once they are used up.
 */
class ShakeInfo {
    var count: Int = 0
    var status: Int = 0
}
