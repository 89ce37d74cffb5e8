package com.drabetro.cloud.gservice.entity;

/**
 * The launch config: where analytics go, whether the analytics SDK reports, and the VR background.
 */
public class SplashData {

    private String analysis_url;
    /**
     * False when unset, so without the key the analytics SDK does not report.
     */
    private boolean reportable;
    /**
     * Null when the config has no VR part; check it before calling getBackground.
     */
    private Vr vr;

    public String getAnalysis_url() {
        return analysis_url;
    }

    public void setAnalysis_url(String analysis_url) {
        this.analysis_url = analysis_url;
    }

    public boolean isReportable() {
        return reportable;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public Vr getVr() {
        return vr;
    }

    public void setVr(Vr vr) {
        this.vr = vr;
    }

    /** The VR part of the launch config. */
    public static class Vr {

        private String background;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
    }
}
