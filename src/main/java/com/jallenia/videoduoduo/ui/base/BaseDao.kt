package com.jallenia.videoduoduo.ui.base

/**
 * Local data access of a repository; the screens keep their local data in MMKV, so it holds
 * nothing yet.
 */
open class BaseDao
