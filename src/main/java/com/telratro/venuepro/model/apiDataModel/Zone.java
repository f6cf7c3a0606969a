package com.telratro.venuepro.model.apiDataModel;

/**
 * Plain data holder for a zone record, with section, floor and quadrant fields beside its own
 * identifiers. Every field starts at 0, false or null, so a value the source never supplied reads
 * back as that default rather than failing.
 */
public class Zone
{
    /**
     * Ids here are float while zone_Id is int. Callers that compare or print them must handle the
     * float form, for example 12 reads as 12.0 when turned into text.
     */
    private float sectionId = 0;
    private String sectionName = null;
    private float floorId = 0;
    private String floorName = null;
    private String title = null;
    private String shortCode = null;
    /**
     * Capacity and minimumRequiredStewards are floats with no range check, so zero or negative
     * values are stored as given.
     */
    private float capacity = 0;
    private float minimumRequiredStewards = 0;
    /**
     * GeoJSON is kept as a raw string and nothing here parses or validates it. A null means no
     * geometry was set.
     */
    private String zoneGeoJsonData = null;
    /**
     * section and floor are string fields kept separately from sectionId/sectionName and
     * floorId/floorName, and no setter keeps the two sets in step.
     */
    private String section = null;
    private String floor = null;
    /**
     * zone_Id is the only int id, apart from the float id field further down. Set each one
     * separately, because neither setter touches the other.
     */
    private int zone_Id = 0;
    private String zoneName = null;
    private String floorGeoJson = null;
    private String zoneQuadrant = null;
    /**
     * quadrant (float) and zoneQuadrant and quadrantName (strings) are independent. Changing one
     * never updates the others.
     */
    private float quadrant = 0;
    private String quadrantName = null;
    private float id = 0;
    /**
     * Audit timestamps are kept as unparsed strings, so their format is whatever the source
     * supplied.
     */
    private String createdOn = null;
    private String createdBy = null;
    private String modifiedOn = null;
    private String modifiedBy = null;
    /**
     * The getter is named getIsDeleted and the setter setIsDeleted. A serializer that derives
     * property names from accessors will expose the property as isDeleted.
     */
    private boolean isDeleted = false;
    private float organizationId = 0;

    /**
     * Get the section id
     * @return sectionId
     */
    public float getSectionId()
    {
        return sectionId;
    }

    /**
     * Get the section name
     * @return sectionName
     */
    public String getSectionName()
    {
        return sectionName;
    }

    /**
     * Get the floor id
     * @return floorId
     */
    public float getFloorId()
    {
        return floorId;
    }

    /**
     * Get the floor name
     * @return floorName
     */
    public String getFloorName()
    {
        return floorName;
    }

    /**
     * Get the title
     * @return title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Get the shortCode
     * @return shortCode
     */
    public String getShortCode()
    {
        return shortCode;
    }

    /**
     * Get the capacity
     * @return capacity
     */
    public float getCapacity()
    {
        return capacity;
    }

    /**
     * Get the minimumRequiredStewards
     * @return minimumRequiredStewards
     */
    public float getMinimumRequiredStewards()
    {
        return minimumRequiredStewards;
    }

    /**
     * Get the zone geo Json data
     * @return zoneGeoJsonData
     */
    public String getZoneGeoJsonData()
    {
        return zoneGeoJsonData;
    }

    /**
     * Get the section
     * @return section
     */
    public String getSection()
    {
        return section;
    }

    /**
     * Get the floor
     * @return floor
     */
    public String getFloor()
    {
        return floor;
    }

    /**
     * Get the zone id
     * @return zone_Id
     */
    public int getZone_Id()
    {
        return zone_Id;
    }

    /**
     * Get the zone name
     * @return zoneName
     */
    public String getZoneName()
    {
        return zoneName;
    }

    /**
     * Get the floor geo json
     * @return floorGeoJson
     */
    public String getFloorGeoJson()
    {
        return floorGeoJson;
    }

    /**
     * Get the zone quadrant
     * @return zoneQuadrant
     */
    public String getZoneQuadrant()
    {
        return zoneQuadrant;
    }

    /**
     * Get the quadrant
     * @return quadrant
     */
    public float getQuadrant()
    {
        return quadrant;
    }

    /**
     * Get the quadrant name
     * @return quadrantName
     */
    public String getQuadrantName()
    {
        return quadrantName;
    }

    /**
     * Get the id
     * @return id
     */
    public float getId()
    {
        return id;
    }

    /**
     * Get the created on
     * @return createdOn
     */
    public String getCreatedOn()
    {
        return createdOn;
    }

    /**
     * Get the created by
     * @return createdBy
     */
    public String getCreatedBy()
    {
        return createdBy;
    }

    /**
     * Get the modified on
     * @return modifiedOn
     */
    public String getModifiedOn()
    {
        return modifiedOn;
    }

    /**
     * Get the modified by
     * @return modifiedBy
     */
    public String getModifiedBy()
    {
        return modifiedBy;
    }

    /**
     * Get the is deleted
     * @return isDeleted
     */
    public boolean getIsDeleted()
    {
        return isDeleted;
    }

    /**
     * Get the organization id
     * @return organizationId
     */
    public float getOrganizationId()
    {
        return organizationId;
    }

    /**
     * Set the section id
     * @param sectionId
     */
    public void setSectionId(float sectionId)
    {
        this.sectionId = sectionId;
    }

    /**
     * Set the section name
     * @param sectionName
     */
    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    /**
     * Set the floor id
     * @param floorId
     */
    public void setFloorId(float floorId)
    {
        this.floorId = floorId;
    }

    /**
     * Set the floor name
     * @param floorName
     */
    public void setFloorName(String floorName)
    {
        this.floorName = floorName;
    }

    /**
     * Set the title
     * @param title
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Set the short code
     * @param shortCode
     */
    public void setShortCode(String shortCode)
    {
        this.shortCode = shortCode;
    }

    /**
     * Set the capacity
     * @param capacity
     */
    public void setCapacity(float capacity)
    {
        this.capacity = capacity;
    }

    /**
     * Set the minimum required stewards
     * @param minimumRequiredStewards
     */
    public void setMinimumRequiredStewards(float minimumRequiredStewards)
    {
        this.minimumRequiredStewards = minimumRequiredStewards;
    }

    /**
     * Set the zone geo json data
     * @param zoneGeoJsonData
     */
    public void setZoneGeoJsonData(String zoneGeoJsonData)
    {
        this.zoneGeoJsonData = zoneGeoJsonData;
    }

    /**
     * Set the section
     * @param section
     */
    public void setSection(String section)
    {
        this.section = section;
    }

    /**
     * Set the floor
     * @param floor
     */
    public void setFloor(String floor)
    {
        this.floor = floor;
    }

    /**
     * Set the zone id
     * @param zone_Id
     */
    public void setZone_Id(int zone_Id)
    {
        this.zone_Id = zone_Id;
    }

    /**
     * Set the zone name
     * @param zoneName
     */
    public void setZoneName(String zoneName)
    {
        this.zoneName = zoneName;
    }

    /**
     * Set the floor geo json
     * @param floorGeoJson
     */
    public void setFloorGeoJson(String floorGeoJson)
    {
        this.floorGeoJson = floorGeoJson;
    }

    /**
     * Set the zone quadrant
     * @param zoneQuadrant
     */
    public void setZoneQuadrant(String zoneQuadrant)
    {
        this.zoneQuadrant = zoneQuadrant;
    }

    /**
     * Set the quadrant
     * @param quadrant
     */
    public void setQuadrant(float quadrant)
    {
        this.quadrant = quadrant;
    }

    /**
     * Set the quadrant name
     * @param quadrantName
     */
    public void setQuadrantName(String quadrantName)
    {
        this.quadrantName = quadrantName;
    }

    /**
     * Set the id
     * @param id
     */
    public void setId(float id)
    {
        this.id = id;
    }

    /**
     * Set the created on
     * @param createdOn
     */
    public void setCreatedOn(String createdOn)
    {
        this.createdOn = createdOn;
    }

    /**
     * Set the created by
     * @param createdBy
     */
    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    /**
     * Set the modified on
     * @param modifiedOn
     */
    public void setModifiedOn(String modifiedOn)
    {
        this.modifiedOn = modifiedOn;
    }

    /**
     * Set the modified by
     * @param modifiedBy
     */
    public void setModifiedBy(String modifiedBy)
    {
        this.modifiedBy = modifiedBy;
    }

    /**
     * Set the is deleted
     * @param isDeleted
     */
    public void setIsDeleted(boolean isDeleted)
    {
        this.isDeleted = isDeleted;
    }

    /**
     * Set the organization id
     * @param organizationId
     */
    public void setOrganizationId(float organizationId)
    {
        this.organizationId = organizationId;
    }
}
