// Stand-in for the Minecraft server's player entity: only the client's locale, which iTranslate reads.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer{

	public String locale = "en_US";
}
