package com.ralterix.android.tools.netlib

import androidx.fragment.app.Fragment

/**
 * The network troubleshooting page and one of its checks. The app opens no network screen, so
 * these are only the types RemoveObstaclesCallback holds.
 */
class RemoveObstaclesFragment : Fragment()

class RemoveObstaclesBean
