// Stands in for APM Insight's config holder (not served); the app only keeps a reference to one.
package config;

public class ConfigHolder {
}
