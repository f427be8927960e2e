package event

import com.jallenia.videoduoduo.bean.ScratchCardDataBean

/** Posted with the scratch-card list once it loads: the home tab shows its card button while one is left. */
class ScratchCardDataUpdateEvent(val data: ScratchCardDataBean)
