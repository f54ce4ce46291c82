/*
 * Plain data holder; MainActivity only counts the instances it builds with the two-int
 * constructor.
 */
package prisavan.problem.mathematics;

public class Item {
    String Text;
    int solution;
    int postion1;
    int postion2;
    Item(String text,int solution){
        this.Text=text;
        this.solution=solution;
    }


    Item(int postion1,int postion2){
        this.postion1=postion1;
        this.postion2=postion2;
    }




}
