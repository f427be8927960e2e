package event

// EventBus events: posters and subscribers across the app meet on these classes.

/** Posted when the app goes to the background (true) or comes back (false). */
class AppBackgroundEvent(val isBackground: Boolean)

/** status 0 after a login, -1 after a logout. */
class LoginSuccessEvent(val status: Int)

/** code is WeChat's authorisation code, handed on to the WeChat login. */
class WechatAuthEvent(val code: String)

class SignSuccessEvent
class SignInEvent
class DoubleSignEvent
class RefreshEvent
class UpdateGoldEvent
class TabSwitchEvent
class MedalFinishEvent
class FloatVideoRewardEvent
class GuaCardsUpdateEvent
class NewsTaskEvent
class NovelTaskEvent
class WatchVideoTickEvent
class WatchVideoMinuteEvent
class WatchVideo6Event
class WatchVideo6MinuteEvent
class ShowFloatCountdownEvent
class NotSignedEvent
