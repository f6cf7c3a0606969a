/*
 * Holds section, floor, quadrant and zone ids plus an optional template name, with equals and
 * hashCode defined over only some of these fields so that instances can be matched in collections
 * or used as hash keys.
 */
package com.telratro.venuepro.model.appDataModel;

import java.util.Objects;

public class Triple {
    public int secId,floorId,zoneId,quadId;
    public String templateName;

    /**
     * Arguments run section, floor, quadrant, zone, which differs from the field declaration
     * order, so the quadrant id goes third; the template name stays null.
     */
    public Triple(int secId, int floorId, int quadId, int zoneId) {
        this.secId = secId;
        this.floorId = floorId;
        this.quadId = quadId;
        this.zoneId = zoneId;
    }

    public Triple(int secId, int floorId, int quadId, int zoneId, String templateName) {
        this.secId = secId;
        this.floorId = floorId;
        this.quadId = quadId;
        this.zoneId = zoneId;
        this.templateName = templateName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Triple triple = (Triple) o;
        // templateName is compared only when both names are non-null and non-empty.
        // Otherwise only the three ids decide.
        if(triple.templateName!=null && !triple.templateName.isEmpty() && templateName!=null && !templateName.isEmpty()) {
            return Objects.equals(templateName, triple.templateName)&&secId == triple.secId &&floorId == triple.floorId &&zoneId == triple.zoneId;
        }else {
            // quadId plays no part in either branch, so Triple(1,2,3,4) equals Triple(1,2,9,4).
            return secId == triple.secId &&floorId == triple.floorId && zoneId == triple.zoneId;
        }
    }
    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }
    public int getFloorId() {
        return floorId;
    }
    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }
    public int getZoneId() {
        return zoneId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }
    public int getQuadId() {
        return quadId;
    }

    public void setQuadId(int quadId) {
        this.quadId = quadId;
    }
    @Override
    public int hashCode() {
        // Hashes only the three ids that both equals branches require to match, so equal triples
        // share a hash whatever their quadId or template name.
        return Objects.hash(secId,floorId,zoneId);
    }
}
