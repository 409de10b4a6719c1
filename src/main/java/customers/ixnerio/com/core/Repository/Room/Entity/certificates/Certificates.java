/*
 * Room entity for the "certificates" table, where each row holds one certificate as raw bytes.
 */
package customers.ixnerio.com.core.Repository.Room.Entity.certificates;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "certificates")
public class Certificates  {

    /**
     * With autoGenerate, inserting a row whose id is 0 lets SQLite assign the next id.
     */
    @PrimaryKey( autoGenerate = true)
    public  int id;

    public byte[] certificate;


}
