/*
 * Holds one session type record (id, name, owning program id and name, description, default time
 * length) as a plain bean. It can be passed between Android components as a Parcel, stored through
 * Java serialization, and offered in a multiple-choice dialog through getName. The parcel write
 * and the parcel read use one fixed field order, so writeToParcel and the Parcel constructor must
 * always be changed together.
 */
package com.weldaza.fma.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldaza.fma.views.fragments.dialogs.MultipleChoiceDialogFragment;

import java.io.Serializable;

public class SessionType implements Parcelable, Cloneable, Serializable,
        MultipleChoiceDialogFragment.Choice
{
    /**
     * Fixed version id, so serialized instances can be read back while this value stays the same;
     * changing it makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 3779987947968259803L;

    private Integer id;

    private String name;

    private Integer ProgramID;

    private String ProgramName;

    private String Description;

    private Integer DefaultTimeLength;

    /**
     * Leaves every field null; callers fill the values in through the setters.
     */
    public SessionType()
    {
    }

    public Integer getDefaultTimeLength()
    {
        return DefaultTimeLength;
    }

    public String getDescription()
    {
        return Description;
    }

    public Integer getId()
    {
        return id;
    }

    /**
     * Besides being the plain getter, this is the method the dialog's Choice interface requires.
     */
    @Override
    public String getName()
    {
        return name;
    }

    public Integer getProgramID()
    {
        return ProgramID;
    }

    public String getProgramName()
    {
        return ProgramName;
    }

    public void setDefaultTimeLength(Integer defaultTimeLength)
    {
        this.DefaultTimeLength = defaultTimeLength;
    }

    public void setDescription(String description)
    {
        this.Description = description;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setProgramID(Integer programID)
    {
        this.ProgramID = programID;
    }

    public void setProgramName(String programName)
    {
        this.ProgramName = programName;
    }

    @Override
    public String toString()
    {
        return "SessionType [id=" + id + ", name=" + name + ", ProgramID=" + ProgramID + ", ProgramName= " + ProgramName
        	+ ", Description=" + Description + ", DefaultTimeLength=" + DefaultTimeLength  + "]";
    }

    // ========================================================================
    // Parcelable methods
    // ========================================================================
    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Boxed Integer fields use writeValue, which tags the type and keeps null, and Strings use
        // writeString. A parcel carries no field names, so this order must match the reads in the
        // Parcel constructor exactly.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(ProgramID);
        dest.writeString(ProgramName);
        dest.writeString(Description);
        dest.writeValue(DefaultTimeLength);
    }

    /**
     * Parcelable interface to create/re-create an instance of the class using
     * writeToParcel.
     */
    public static final Parcelable.Creator<SessionType> CREATOR = new Parcelable.Creator<SessionType>()
        {
            @Override
            public SessionType createFromParcel(Parcel in)
            {
                // Rebuilds the instance through the protected Parcel constructor, which reads the
                // fields back in the order writeToParcel wrote them.
                return new SessionType(in);
            }

            @Override
            public SessionType[] newArray(int size)
            {
                // Only allocates the array; every entry starts out null.
                return new SessionType[size];
            }
        };

    /**
     * Initialize properties from parcel values
     * 
     * @param in
     */
    protected SessionType(Parcel in)
    {
        // readValue with Integer's class loader returns the boxed Integer that writeValue wrote,
        // or null if null was written.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.ProgramID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ProgramName = in.readString();
        this.Description = in.readString();
        this.DefaultTimeLength = (Integer) in.readValue(Integer.class.getClassLoader());
    }

}
