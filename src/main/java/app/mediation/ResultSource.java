/*
 * Declares only a nested single-method type whose loadResult returns an untyped Object.
 */
package app.mediation;

public interface ResultSource {
    interface Result {
        Object loadResult();
    }
}
