package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.google.gson.reflect.TypeToken

/**
 * 金币记录类型适配
 */
class GoldRecordListType : TypeToken<List<GoldRecordBean>>()
