/*
 * Supplies one value on request through fetch, typed only as Object.
 */
package app.mediation;

public interface AdFetcher {
    Object fetch();
}
