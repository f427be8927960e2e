/*
 * Builds two ROM descriptors for a JSON header, using RomProbe vendor checks, system properties
 * and Build fields. "rom" is always written as an optional vendor tag and version prefix followed
 * by Build.VERSION.INCREMENTAL. "rom_version" is written only when one vendor-specific rule
 * produces a non-empty string. The vendors are tried in a fixed order: MIUI, Flyme, ColorOS, EMUI,
 * Funtouch, Amigo, 360/QiKu and EUI, and Build.DISPLAY is the last fallback.
 */
package app.device;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RomInfoCollector extends FeatureCollector {
    /**
     * Both flags are passed unchanged to FeatureCollector.
     */
    public RomInfoCollector(boolean z, boolean z2) {
        super(z, z2);
    }

    @Override
    public final boolean collect(JSONObject headerJson) throws JSONException {
        // Each tag ends with "-" so that the incremental version follows directly, e.g. "MIUI-"
        // plus incremental "V12" gives "MIUI-V12".
        StringBuilder sb = new StringBuilder(16);
        if (RomProbe.isMiui()) {
            sb.append("MIUI-");
        } else if (RomProbe.isFlyme()) {
            sb.append("FLYME-");
        } else {
            String property = RomProbe.getProperty("ro.build.version.emui");
            String emuiVersion = property;
            if (TextUtils.isEmpty(property)) {
                emuiVersion = RomProbe.getProperty("ro.build.version.emui");
            }
            // EMUI is matched case-insensitively on "emotionui" or "magicui". Failing that, a
            // brand or manufacturer starting with "huawei", or RomProbe.isHuawei(), gives the same
            // tag.
            if (!TextUtils.isEmpty(emuiVersion) && (emuiVersion.toLowerCase().contains("emotionui") || emuiVersion.toLowerCase().contains("magicui"))) {
                sb.append("EMUI-");
            } else {
                String buildBrand = Build.BRAND;
                if (!TextUtils.isEmpty(buildBrand) && buildBrand.toLowerCase().startsWith("huawei")) {
                    sb.append("EMUI-");
                } else {
                    String buildManufacturer = Build.MANUFACTURER;
                    if (!TextUtils.isEmpty(buildManufacturer) && buildManufacturer.toLowerCase().startsWith("huawei")) {
                        sb.append("EMUI-");
                    } else if (RomProbe.isHuawei()) {
                        sb.append("EMUI-");
                    }
                }
            }
            // The raw property is appended whenever it is non-empty, even if no EMUI tag was
            // added. A value "EmotionUI_9.1" with incremental "123" yields
            // "EMUI-EmotionUI_9.1-123".
            if (!TextUtils.isEmpty(property)) {
                sb.append(property);
                sb.append("-");
            }
        }
        // The incremental version is always appended, so "rom" is written on every call, including
        // when no vendor matched.
        sb.append(Build.VERSION.INCREMENTAL);
        headerJson.put("rom", sb.toString());
        // An empty string means no version was found; the key is then left out.
        String romVersion = "";
        if (RomProbe.isMiui()) {
            if (RomProbe.isMiui()) {
                StringBuilder miuiBuilder = new StringBuilder("miui_");
                miuiBuilder.append(RomProbe.getProperty("ro.miui.ui.version.name"));
                miuiBuilder.append("_");
                miuiBuilder.append(Build.VERSION.INCREMENTAL);
                romVersion = miuiBuilder.toString();
            }
        } else if (RomProbe.isFlyme()) {
            String flymeDisplay = Build.DISPLAY;
            // Flyme only counts when Build.DISPLAY contains "flyme"; otherwise romVersion stays
            // empty.
            if (flymeDisplay != null && flymeDisplay.toLowerCase().contains("flyme")) {
                romVersion = flymeDisplay;
            }
        } else if (RomProbe.isColorOs()) {
            if (RomProbe.isColorOs()) {
                StringBuilder colorOsBuilder = new StringBuilder("coloros_");
                colorOsBuilder.append(RomProbe.getProperty("ro.build.version.opporom"));
                colorOsBuilder.append("_");
                colorOsBuilder.append(Build.DISPLAY);
                romVersion = colorOsBuilder.toString();
            }
        } else {
            String emuiProperty = RomProbe.getProperty("ro.build.version.emui");
            String euiVersion = "";
            // Only an EmotionUI/MagicUI value becomes "<property>_<DISPLAY>". Any other value is
            // reset to empty so that the non-Huawei checks below run.
            if (emuiProperty == null || (!emuiProperty.toLowerCase().contains("emotionui") && !emuiProperty.toLowerCase().contains("magicui"))) {
                emuiProperty = euiVersion;
            } else {
                StringBuilder emuiBuilder = new StringBuilder().append(emuiProperty).append("_");
                emuiBuilder.append(Build.DISPLAY);
                emuiProperty = emuiBuilder.toString();
            }
            if (TextUtils.isEmpty(emuiProperty)) {
                String vivoDisplayId = RomProbe.getProperty("ro.vivo.os.build.display.id");
                // Funtouch needs a display id containing "funtouch" and yields "<display
                // id>_<product version>".
                if (!TextUtils.isEmpty(vivoDisplayId) && vivoDisplayId.toLowerCase().contains("funtouch")) {
                    StringBuilder funtouchBuilder = new StringBuilder();
                    funtouchBuilder.append(RomProbe.getProperty("ro.vivo.os.build.display.id"));
                    funtouchBuilder.append("_");
                    funtouchBuilder.append(RomProbe.getProperty("ro.vivo.product.version"));
                    romVersion = funtouchBuilder.toString();
                } else {
                    String buildDisplay = Build.DISPLAY;
                    // An Amigo display takes the else branch. Otherwise manufacturer+brand
                    // containing "360" or "qiku" gives "<uiversion>_<DISPLAY>".
                    if (TextUtils.isEmpty(buildDisplay) || !buildDisplay.toLowerCase().contains("amigo")) {
                        String makerAndBrand = Build.MANUFACTURER + Build.BRAND;
                        if (!TextUtils.isEmpty(makerAndBrand)) {
                            String lowerCase = makerAndBrand.toLowerCase();
                            if (lowerCase.contains("360") || lowerCase.contains("qiku")) {
                                StringBuilder qikuBuilder = new StringBuilder();
                                qikuBuilder.append(RomProbe.getProperty("ro.build.uiversion"));
                                qikuBuilder.append("_");
                                qikuBuilder.append(buildDisplay);
                                romVersion = qikuBuilder.toString();
                            }
                        }
                        // A 360/QiKu version, once found, is final
                        if (TextUtils.isEmpty(romVersion)) {
                            // A non-empty release property gives "eui_<release>_<DISPLAY>"; with
                            // none, Build.DISPLAY itself is the fallback.
                            if (!TextUtils.isEmpty(RomProbe.getProperty("ro.letv.release.version"))) {
                                StringBuilder euiBuilder = new StringBuilder("eui_");
                                euiBuilder.append(RomProbe.getProperty("ro.letv.release.version"));
                                euiBuilder.append("_");
                                euiBuilder.append(buildDisplay);
                                euiVersion = euiBuilder.toString();
                            }
                            romVersion = TextUtils.isEmpty(euiVersion) ? buildDisplay : euiVersion;
                        }
                    } else {
                        // Amigo yields "<DISPLAY>_<gn sv version>".
                        StringBuilder amigoBuilder = new StringBuilder().append(buildDisplay).append("_");
                        amigoBuilder.append(RomProbe.getProperty("ro.gn.sv.version"));
                        romVersion = amigoBuilder.toString();
                    }
                }
            } else {
                romVersion = emuiProperty;
            }
        }
        if (!TextUtils.isEmpty(romVersion)) {
            headerJson.put("rom_version", romVersion);
        }
        // The result is always true; failures surface only as a JSONException from put.
        return true;
    }
}
