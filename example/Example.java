/*
 * Builds a title asset from command-line ids, prints what the handler extracts from it, then
 * merges it into an empty title and prints the resulting child types.
 */
import com.sysavio.metadatamanager.model.Asset;
import com.sysavio.metadatamanager.model.Field;
import com.sysavio.metadatamanager.specimpl.cl1_1.CL1_1SpecHandler;

public class Example
{
	public static void main(String[] args)
	{
		CL1_1SpecHandler handler = new CL1_1SpecHandler();
		handler.setMappingResourceUrl(Example.class.getResource("/cl1_1_mapping.properties"));
		Asset oldTitle = new Asset("TITLE");
		// Needs at least two arguments; fewer throws ArrayIndexOutOfBoundsException.
		oldTitle.getFields().add(new Field("AMS/Provider_ID", args[0]));
		oldTitle.getFields().add(new Field("AMS/Asset_ID", args[1]));
		oldTitle.addChild(new Asset("POSTER"));
		System.out.println(handler.getSpecDisplayName());
		System.out.println(handler.extractId(oldTitle).getSpecIdentifiers());
		Asset newTitle = new Asset("TITLE");
		handler.mergeNoSave(newTitle, oldTitle);
		for (Asset child : newTitle.getImmediateChildren()) System.out.println(child.getType());
	}
}
