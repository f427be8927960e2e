package app.device;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RomInfoCollector extends FeatureCollector {
    public RomInfoCollector(boolean z, boolean z2) {
        super(z, z2);
    }

    @Override
    public final boolean collect(JSONObject jSONObject) throws JSONException {
        // Builds a vendor prefix, then the EMUI property plus a dash when set, then the
        // incremental build, e.g. "MIUI-" and "V12.5.1" give "MIUI-V12.5.1".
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
            // Matching is case-insensitive. Brand, manufacturer and RomProbe.isHuawei() are only
            // consulted when the property does not name EMUI or Magic UI.
            if (!TextUtils.isEmpty(emuiVersion) && (emuiVersion.toLowerCase().contains("emotionui") || emuiVersion.toLowerCase().contains("magicui"))) {
                sb.append("EMUI-");
            } else {
                String str = Build.BRAND;
                if (!TextUtils.isEmpty(str) && str.toLowerCase().startsWith("huawei")) {
                    sb.append("EMUI-");
                } else {
                    String str2 = Build.MANUFACTURER;
                    if (!TextUtils.isEmpty(str2) && str2.toLowerCase().startsWith("huawei")) {
                        sb.append("EMUI-");
                    } else if (RomProbe.isHuawei()) {
                        sb.append("EMUI-");
                    }
                }
            }
            // The raw property is appended even if no EMUI prefix was added.
            if (!TextUtils.isEmpty(property)) {
                sb.append(property);
                sb.append("-");
            }
        }
        sb.append(Build.VERSION.INCREMENTAL);
        jSONObject.put("rom", sb.toString());
        // The branches below are tried in order MIUI, Flyme, ColorOS, then others. Stays empty
        // unless one yields a value, and "rom_version" is only written when non-empty.
        String str3 = "";
        if (RomProbe.isMiui()) {
            if (RomProbe.isMiui()) {
                StringBuilder sb2 = new StringBuilder("miui_");
                sb2.append(RomProbe.getProperty("ro.miui.ui.version.name"));
                sb2.append("_");
                sb2.append(Build.VERSION.INCREMENTAL);
                str3 = sb2.toString();
            }
        } else if (RomProbe.isFlyme()) {
            String str4 = Build.DISPLAY;
            // Flyme is reported only when Build.DISPLAY itself mentions it.
            if (str4 != null && str4.toLowerCase().contains("flyme")) {
                str3 = str4;
            }
        } else if (RomProbe.isColorOs()) {
            if (RomProbe.isColorOs()) {
                StringBuilder sb3 = new StringBuilder("coloros_");
                sb3.append(RomProbe.getProperty("ro.build.version.opporom"));
                sb3.append("_");
                sb3.append(Build.DISPLAY);
                str3 = sb3.toString();
            }
        } else {
            String property2 = RomProbe.getProperty("ro.build.version.emui");
            String str5 = "";
            // A missing or non-EMUI property becomes empty so the remaining vendor checks run.
            if (property2 == null || (!property2.toLowerCase().contains("emotionui") && !property2.toLowerCase().contains("magicui"))) {
                property2 = str5;
            } else {
                StringBuilder f = new StringBuilder().append(property2).append("_");
                f.append(Build.DISPLAY);
                property2 = f.toString();
            }
            // The fallbacks run in order: vivo Funtouch, Amigo, 360/QiKu, EUI, then plain
            // Build.DISPLAY.
            if (TextUtils.isEmpty(property2)) {
                String property3 = RomProbe.getProperty("ro.vivo.os.build.display.id");
                if (!TextUtils.isEmpty(property3) && property3.toLowerCase().contains("funtouch")) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(RomProbe.getProperty("ro.vivo.os.build.display.id"));
                    sb4.append("_");
                    sb4.append(RomProbe.getProperty("ro.vivo.product.version"));
                    str3 = sb4.toString();
                } else {
                    String str6 = Build.DISPLAY;
                    if (TextUtils.isEmpty(str6) || !str6.toLowerCase().contains("amigo")) {
                        String str7 = Build.MANUFACTURER + Build.BRAND;
                        if (!TextUtils.isEmpty(str7)) {
                            String lowerCase = str7.toLowerCase();
                            // Matches "360" or "qiku" anywhere in manufacturer followed by brand.
                            if (lowerCase.contains("360") || lowerCase.contains("qiku")) {
                                StringBuilder sb5 = new StringBuilder();
                                sb5.append(RomProbe.getProperty("ro.build.uiversion"));
                                sb5.append("_");
                                sb5.append(str6);
                                str3 = sb5.toString();
                            }
                        }
                        // A 360/QiKu version, once found, is final
                        if (TextUtils.isEmpty(str3)) {
                            if (!TextUtils.isEmpty(RomProbe.getProperty("ro.letv.release.version"))) {
                                StringBuilder sb6 = new StringBuilder("eui_");
                                sb6.append(RomProbe.getProperty("ro.letv.release.version"));
                                sb6.append("_");
                                sb6.append(str6);
                                str5 = sb6.toString();
                            }
                            // Without an EUI version, Build.DISPLAY is used. If it is empty,
                            // "rom_version" is left out.
                            str3 = TextUtils.isEmpty(str5) ? str6 : str5;
                        }
                    } else {
                        StringBuilder f2 = new StringBuilder().append(str6).append("_");
                        f2.append(RomProbe.getProperty("ro.gn.sv.version"));
                        str3 = f2.toString();
                    }
                }
            } else {
                str3 = property2;
            }
        }
        if (!TextUtils.isEmpty(str3)) {
            jSONObject.put("rom_version", str3);
        }
        // Always reports success. A JSONException from put propagates instead.
        return true;
    }
}
