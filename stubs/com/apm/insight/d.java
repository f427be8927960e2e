// Stands in for APM Insight (com.apm.insight, not served): an (obfuscated) callback interface the app implements with no members.
package com.apm.insight;

public interface d {
}
