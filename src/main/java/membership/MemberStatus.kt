package membership

/** Whether the user has an active membership (paid, or within a trial). */
interface MemberStatus {
    fun isMemberActive(): Boolean
}
